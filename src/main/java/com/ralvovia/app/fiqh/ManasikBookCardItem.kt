/*
 * Builds the card for the standalone book: the title, the credit and source line, and the license
 * notice, then one action chosen by the shared bookReady state. When the state is true, the action
 * opens the "manasik/book" route. Otherwise a notice asks for a one-time download and the action
 * opens "packs".
 */
package com.ralvovia.app.fiqh

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.ralvovia.app.data.Arabic
import com.ralvovia.app.ui.NoorCard
import com.ralvovia.app.ui.NoorColors

/** بطاقة الكتاب المستقل. */
class ManasikBookCardItem(private val c: NoorColors, private val bookReady: MutableState<Boolean>, private val nav: NavHostController) {
    @Composable operator fun invoke(item: LazyItemScope) {
        NoorCard {
            Text("مناسك الحج والعمرة في الإسلام", style = MaterialTheme.typography.titleSmall, color = c.text)
            // The book number goes through Arabic.toArabicDigits before it is placed in the
            // string, so it is shown in whatever digit form that function returns.
            Text(
                "د. سعيد بن علي بن وهف القحطاني · IslamHouse · كتاب ${Arabic.toArabicDigits(193639)}",
                style = MaterialTheme.typography.labelSmall, color = c.muted,
            )
            // The license line states that the text may only be republished with attribution and
            // without changes.
            Text(
                "ترخيص النص: نشر بشرط الإسناد وعدم التغيير — النص منقول كما هو.",
                style = MaterialTheme.typography.labelSmall, color = c.muted,
            )
            Spacer(Modifier.height(8.dp))
            // Reading .value during composition means a later change to bookReady from elsewhere
            // recomposes the card and swaps the action in place.
            if (bookReady.value) {
                // The route string must match a destination registered on this NavHostController,
                // or navigate will fail.
                TextButton(onClick = { nav.navigate("manasik/book") }) { Text("افتح الكتاب", color = c.gold) }
            } else {
                Text(
                    "الكتاب مش منزّل — نزّله مرة واحدة من حزم المحتوى.",
                    style = MaterialTheme.typography.labelSmall, color = c.muted,
                )
                // Sends the user to the content packs screen, where the notice above says the book
                // can be downloaded.
                TextButton(onClick = { nav.navigate("packs") }) { Text("افتح حزم المحتوى", color = c.gold) }
            }
        }
    }
}
