/*
 * Fills a LazyColumn with book text in one of three states, decided by the list passed in at
 * construction. A null list shows a loading spinner. An empty list shows a "not downloaded"
 * message with a button that navigates to the "packs" route. Otherwise, each string becomes its
 * own paragraph, followed by a single source note.
 */
package com.ralvovia.app.fiqh

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.ralvovia.app.ui.NoorColors

internal class ManasikBookListContent(
    private val list: List<String>?,
    private val nav: NavHostController,
    private val c: NoorColors,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // Null is tested before isEmpty, so the smart cast lets the later branches treat list as
        // non-null.
        when {
                list == null -> LazyColumn.item {
                    CircularProgressIndicator(Modifier.padding(40.dp))
                }
                list.isEmpty() -> LazyColumn.item {
                    Text("حزمة المناسك غير منزَّلة.", style = MaterialTheme.typography.titleMedium)
                    Spacer(Modifier.height(8.dp))
                    TextButton(onClick = { nav.navigate("packs") }) { Text("تنزيل حزمة الكتاب من المحتوى") }
                }
                else -> {
                    // Adds one lazy item per string, built by index. Each string has every Arabic
                    // tatweel (ـ) character removed before display, so stretched letters show at
                    // normal length.
                    LazyColumn.items(list.size) { i ->
                        Text(
                            list[i].replace("ـ", ""),
                            style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 30.sp),
                        )
                        // The gap after each paragraph keeps consecutive paragraphs apart.
                        Spacer(Modifier.height(6.dp))
                    }
                    // The source note is one trailing item, so it appears only after the last
                    // paragraph and never in the loading or empty states.
                    LazyColumn.item {
                        Spacer(Modifier.height(16.dp))
                        Text(
                            "المصدر: IslamHouse — كتاب 193639، والنص منقول كما هو بدون تعديل.",
                            color = c.muted,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
    }
}
