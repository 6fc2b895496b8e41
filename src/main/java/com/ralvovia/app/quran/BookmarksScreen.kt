/*
 * Shows the bookmarked verses stored through NoorDb as a tappable list, each card opening its
 * mushaf page. The list is collected from the bookmarks flow, so deleting a card launches a
 * database delete, and the row vanishes only when the flow emits the updated list. Sura names come
 * from quranNames, indexed from zero while suras count from one.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralvovia.app.R
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.NoorDb
import com.ralvovia.app.data.quranNames
import com.ralvovia.app.ui.LocalNoor
import com.ralvovia.app.ui.NoorGlass
import com.ralvovia.app.ui.NoorTopBar
import kotlinx.coroutines.launch

@Composable
fun BookmarksScreen(nav: NavHostController) {
    val ctx = LocalContext.current; val colors = LocalNoor.current
    // remember keeps one NoorDb.get result across recompositions instead of calling it on every
    // frame.
    val db = remember { NoorDb.get(ctx) }
    // This scope is tied to the screen's composition, so a delete still running when the screen
    // leaves is cancelled with it.
    val scope = rememberCoroutineScope()
    // Starts from an empty list, so the first frame shows the empty message until the flow
    // delivers its first value.
    val bookmarks by db.quran().bookmarksFlow().collectAsState(initial = emptyList())

    Scaffold(containerColor = colors.bg) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            // Back pops this screen, while the two action buttons push the "index" and "quran"
            // routes on top of it.
            NoorTopBar("المحفوظات", "مواضع علّمتها فى المصحف", onBack = { nav.popBackStack() }, actions = {
                IconButton(onClick = { nav.navigate("index") }) {
                    Icon(painterResource(R.drawable.ic_ms_list), null, Modifier.size(22.dp), tint = colors.text)
                }
                IconButton(onClick = { nav.navigate("quran") }) {
                    Icon(painterResource(R.drawable.ic_ms_play_arrow), null, Modifier.size(22.dp), tint = colors.text)
                }
            })

            // Covers both no saved bookmarks and the moment before the flow's first emission.
            if (bookmarks.isEmpty()) {
                Text("مفيش محفوظات لسه. افتح المصحف ودوس أيقونة العلامة فوق.",
                    Modifier.padding(20.dp), color = colors.muted, style = MaterialTheme.typography.bodyMedium)
            } else {
                LazyColumn(Modifier.fillMaxSize().padding(14.dp)) {
                    // One key per verse: sura and aya combined.
                    items(bookmarks, key = { it.sura * 1000 + it.aya }) { bm ->
                        NoorGlass(Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).clickable { nav.navigate("quran/${bm.page}") }.semantics { contentDescription = "آية ${bm.aya} فى ${quranNames.getOrElse(bm.sura-1){""}} صفحة ${bm.page}" }) {
                            // Each card carries its own semantics label built from aya, sura name
                            // and page, so a screen reader announces the card as one item. For
                            // sura 2, aya 255 the existing key comment's formula gives 2255,
                            // unique while aya stays below 1000.
                            Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                                // Icons pass null descriptions because the card's semantics
                                // already speak the verse.
                                Icon(painterResource(R.drawable.ic_ms_bookmark_filled), null, Modifier.size(22.dp), tint = colors.primary)
                                Column(Modifier.weight(1f)) {
                                    // getOrElse yields an empty name when sura-1 falls outside
                                    // quranNames, so a bad sura number shows a blank name instead
                                    // of throwing.
                                    Text("سورة ${quranNames.getOrElse(bm.sura-1){""}} · آية ${Arabic.toArabicDigits(bm.aya)}",
                                        fontWeight = FontWeight.Bold, color = colors.text)
                                    Text("صفحة ${Arabic.toArabicDigits(bm.page)}",
                                        style = MaterialTheme.typography.labelSmall, color = colors.muted)
                                }
                                // The delete runs off the click handler in a coroutine, and
                                // nothing here removes the row locally.
                                IconButton(onClick = { scope.launch { db.quran().deleteBookmark(bm) } }) {
                                    Icon(painterResource(R.drawable.ic_ms_close), null, Modifier.size(20.dp), tint = colors.muted)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
