/*
 * Adds one full-width clickable row to a LazyListScope for each sura, in the order of suras,
 * labelled with a fixed prefix before the sura name. A tap looks up the sura number s.n in
 * suraPages and passes the result to onGo.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralvovia.app.data.Sura

/**
 * Sura list rows: "سورة ..." entries for every sura, jumping to the sura's
 * first page (from [suraPages], page 1 if missing).
 */
internal class JumpDialogSuraList(
    private val suras: List<Sura>,
    private val colors: com.ralvovia.app.ui.NoorColors,
    private val onGo: (Int) -> Unit,
    private val suraPages: Map<Int, Int>,
) {
    operator fun invoke(lazyColumn: LazyListScope) {
        // Only suras decides which rows appear, so suraPages entries without a matching sura are
        // never shown.
        lazyColumn.items(suras.size) { i ->
            val s = suras[i]
            val nm = "سورة " + s.name
            Text(
                text = nm,
                modifier =
                    Modifier.fillMaxWidth()
                        .clickable { onGo(suraPages[s.n] ?: 1) }
                        .padding(vertical = 10.dp),
                color = colors.text,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
