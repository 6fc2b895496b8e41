/*
 * Small pieces of the design-system screens (QuranReader2 and the style sheet): the audio chip, a
 * voice row, a theme swatch and the reader's bottom toolbar. They draw from the palette and type
 * scale they are given and hold no state of their own.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralvovia.app.R
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

/** An audio chip: play (or pause) mark, the label over its provenance, and the duration. */
@Composable
fun AudioChipDemo(palette: NoorPalette, type: NoorType, label: String, provenance: String, duration: String, playing: Boolean = false) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
            .background(if (playing) palette.accentSoft else palette.surfaceBase)
            .border(1.dp, if (playing) palette.accent else palette.hair, RoundedCornerShape(14.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(34.dp).clip(CircleShape).background(palette.accent), contentAlignment = Alignment.Center) {
            Text(if (playing) "❚❚" else "▶", color = palette.onAccent, style = type.label)
        }
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(label, color = palette.textPrimary, style = type.bodySm, maxLines = 1)
            Text(provenance, color = palette.textTertiary, style = type.microXs, maxLines = 1)
        }
        Text(duration, color = palette.textSecondary, style = type.micro)
    }
}

/** A voice row: name over source, duration, and whether it is downloaded. */
@Composable
fun VoiceRowDemo(palette: NoorPalette, type: NoorType, name: String, source: String, duration: String, downloaded: Boolean) {
    Row(Modifier.fillMaxWidth().padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(name, color = palette.textPrimary, style = type.bodySm)
            Text(source, color = palette.textTertiary, style = type.microXs)
        }
        Text(duration, color = palette.textSecondary, style = type.micro)
        Spacer(Modifier.width(10.dp))
        Text(if (downloaded) "محمَّل" else "تنزيل", color = if (downloaded) palette.success else palette.accent, style = type.micro)
    }
}

/** A theme swatch: the theme's own background and accent, its name, and a ring when selected. */
@Composable
fun RowScope.ThemeSwatchDemo(palette: NoorPalette, type: NoorType, theme: NoorPalette, label: String, selected: Boolean) {
    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(12.dp)).background(theme.bgBase)
                .border(if (selected) 2.dp else 1.dp, if (selected) palette.accent else palette.hair, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) { Box(Modifier.size(14.dp).clip(CircleShape).background(theme.accent)) }
        Spacer(Modifier.height(4.dp))
        Text(label, color = if (selected) palette.accent else palette.textSecondary, style = type.micro)
    }
}

/** The reader's bottom toolbar: tafsir, listen, bookmark and settings marks with their names. */
@Composable
fun QuranToolbarDemo(palette: NoorPalette, type: NoorType) {
    Row(
        Modifier.fillMaxWidth().background(palette.surfaceRaised).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        listOf(
            R.drawable.ic_ms_menu_book to "التفسير", R.drawable.ic_ms_play_arrow to "استماع",
            R.drawable.ic_ms_bookmark to "علامة", R.drawable.ic_ms_settings to "الإعدادات",
        ).forEach { (icon, label) ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(painterResource(icon), null, Modifier.size(20.dp), tint = palette.textSecondary)
                Text(label, color = palette.textSecondary, style = type.microXs)
            }
        }
    }
}
