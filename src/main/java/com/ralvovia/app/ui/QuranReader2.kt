/*
 * Builds one reader screen from a ReaderUi. It installs the chosen NoorTheme, reads its colors,
 * type and spacing, and passes them explicitly to each child instead of having children read the
 * theme themselves. The screen stacks three parts: a fixed top bar, a scrolling list holding the
 * surah header card and the tafsir card, and a fixed bottom toolbar. All text shown comes from ui,
 * except the literal caption in the header card.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralvovia.app.R
import com.ralvovia.ui.theme.LocalNoorColors
import com.ralvovia.ui.theme.LocalNoorSpace
import com.ralvovia.ui.theme.LocalNoorType
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.LocalNoorThemeChoice
import com.ralvovia.ui.theme.NoorTheme
import com.ralvovia.ui.theme.NoorType

@Composable
fun QuranReader2(ui: ReaderUi, theme: NoorTheme = LocalNoorThemeChoice.current) {
    // The three locals are read inside this lambda, so they take whatever NoorTheme(theme)
    // provides; when no theme is passed, NIGHT is used.
    NoorTheme(theme) {
        val color = LocalNoorColors.current
        val type = LocalNoorType.current
        val dimens = LocalNoorSpace.current
        // The top bar and toolbar keep their natural height, while the list's weight(1f) takes all
        // remaining height, so only the middle scrolls and the toolbar stays at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color.bgBase),
        ) {
            // Top bar
            SimpleTopBar(
                palette = color,
                type = type,
                suraName = ui.suraName,
                suraMeta = ui.suraMeta,
            )

            // scrollable reading area — weight(1f)
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = dimens.screen.dp, vertical = 12.dp),
            ) {
                item { with(SurahHeaderCardItem(color, type, ui)) { Content() } }
                // No spacer or arrangement separates the two items, so this card's border sits
                // directly under the header card's border.
                item { with(TafsirCard2Item(color, type, ui)) { Content() } }
            }

            // bottom toolbar
            QuranToolbarDemo(
                palette = color,
                type = type,
            )
        }
    }
}

@Composable
internal fun SurahHeaderCard(
    palette: NoorPalette,
    type: NoorType,
    ui: ReaderUi,
) {
    // Clip comes before background so the fill follows the rounded corners, the border reuses the
    // same 16dp shape, and padding comes last so content sits inside the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(palette.surfaceRaised)
            .border(1.dp, palette.hair, RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 9.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Page number label
        Text(
            text = stringResource(R.string.quran_page, ui.page),
            style = type.microXs,
            color = palette.textTertiary,
        )
        // The text in the third Text is a fixed literal, not taken from ui, so every page shows
        // the same caption under the surah name.
        Spacer(Modifier.height(4.dp))
        // Surah name heading
        Text(
            text = ui.suraName,
            style = type.quranTitle,
            color = palette.textPrimary,
        )
        // Bismillah caption
        Text(
            text = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0671\u0644\u0644\u064E\u0651\u0647\u0650 \u0671\u0644\u0631\u064E\u0651\u062D\u0652\u0645\u064E\u0670\u0646\u0650 \u0671\u0644\u0631\u064E\u0651\u062D\u0650\u064A\u0645\u0650",
            style = type.caption,
            color = palette.textSecondary,
        )
    }
}

@Composable
internal fun TafsirCard2(
    palette: NoorPalette,
    type: NoorType,
    ui: ReaderUi,
) {
    // Same shape, border and padding as the header card, but with the surfaceBase fill instead of
    // surfaceRaised, so the two cards differ only in background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(palette.surfaceBase)
            .border(1.dp, palette.hair, RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 9.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description because the header text beside it already says
            // what the card is.
            Icon(
                painter = painterResource(R.drawable.ic_ms_menu_book),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = palette.accent,
            )
            Spacer(Modifier.width(6.dp))
            // ui.tafsirAyah fills the placeholder in the quran_tafsir_header string resource.
            Text(
                text = stringResource(R.string.quran_tafsir_header, ui.tafsirAyah),
                style = type.microXs,
                color = palette.accent,
            )
        }

        Spacer(Modifier.height(4.dp))

        // Tafsir longer than two lines is cut off. With Text's default overflow it is clipped, not
        // ellipsized.
        Text(
            text = ui.tafsir,
            style = type.microXs,
            color = palette.textSecondary,
            maxLines = 2,
        )
    }
}
