/*
 * Renders the reader footer as a 12 dp gap followed by one full-width, centered caption in the
 * microXs style and the tertiary text color.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralvovia.app.R
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

// Lazy list footer showing juz, hizb and page out of the 604 pages.
internal class QuranFooterItem(
    private val ui: ReaderUi,
    private val type: NoorType,
    private val palette: NoorPalette,
) {
    @Composable
    fun LazyItemScope.Content() {
        // These local vals shadow the constructor properties and hold the same values, so the body
        // reads them once per composition.
        val type = type
        val ui = ui
        val palette = palette
        Spacer(Modifier.height(12.dp))
        // The arguments fill the quran_footer format in the order juz, hizb, page, total, so the
        // resource's placeholders must take them in that order.
        Text(
            stringResource(R.string.quran_footer, ui.juz, ui.hizb, ui.page, 604),
            modifier = Modifier.fillMaxWidth(),
            style = type.microXs, color = palette.textTertiary, textAlign = TextAlign.Center,
        )
    }
}
