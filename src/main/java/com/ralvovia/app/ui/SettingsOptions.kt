/*
 * The choices the settings screen offers (themes, mushaf font variants) and the small pieces the
 * settings and about screens draw with.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import com.ralvovia.app.R

/** One theme tile: the id stored in Settings.theme, its Arabic name and the colours it previews. */
data class ThemeOption(val id: String, val ar: String, val c: NoorColors)

/** The themes NoorTheme understands: "system" follows the device; the rest are the six palettes. */
val NoorThemes = listOf(ThemeOption("system", "تلقائي", DayColors)) +
    com.ralvovia.ui.theme.NoorTheme.entries.map {
        ThemeOption(it.name.lowercase(), it.labelAr, if (com.ralvovia.ui.theme.paletteOf(it).isDark) NightColors else DayColors)
    }

/** One mushaf font variant: the id stored as Settings.quranFont and its Arabic name. */
data class MushafVariant(val id: String, val ar: String) {
    companion object {
        val ALL = listOf(MushafVariant("qpc", "حفص العثماني"), MushafVariant("amiri", "أميري قرآن"))
    }
}

/** The font of each mushaf variant, matching quranFamilyFor. */
object QuranFont {
    fun forVariant(id: String): Font = if (id == "qpc") Font(R.font.uthmanic_hafs) else Font(R.font.amiri_quran)
}

/** A tappable surface. */
fun Modifier.noorTap(onClick: () -> Unit = {}): Modifier = clickable(onClick = onClick)

/** A credit on the about page: what it is, then where it comes from. */
@Composable
fun aboutBlock(title: String, source: String) {
    val c = LocalNoor.current
    Column {
        Text(title, color = c.text, fontWeight = FontWeight.SemiBold)
        Text(source, color = c.muted, style = MaterialTheme.typography.bodySmall)
    }
}

/** A licence row on the about page: the component and its licence. */
@Composable
fun aboutSnippetRow(name: String, license: String) {
    val c = LocalNoor.current
    Row {
        Text(name, Modifier.weight(1f), color = c.text, style = MaterialTheme.typography.bodyMedium)
        Text(license, color = c.gold, style = MaterialTheme.typography.labelMedium)
    }
}
