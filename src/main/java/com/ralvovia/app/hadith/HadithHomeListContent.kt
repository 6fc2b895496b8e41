/*
 * Renders the top-level hadith categories into a lazy list as one clickable card per root
 * category. The card's content gets that root's subcategories, taken from the shared category
 * state.
 */
package com.ralvovia.app.hadith

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralvovia.app.data.HadithCat

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed where a lazy list's content
 * lambda is expected.
 */
internal class HadithHomeListContent(
    private val roots: List<HadithCat>,
    private val catsState: MutableState<List<HadithCat>>,
    private val nav: NavHostController,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val roots = roots
        // Keys come from HadithHomeKey. catsState is read inside each item, so a change to that
        // state recomposes the items. For example, with categories A(id 1), B(parent 1) and
        // C(parent 2), root A's card receives only [B].
        scope.items(roots, key = HadithHomeKey) { cat ->
            val screenCats = catsState.value
            // Subcategories whose parent is this root category
            val children = screenCats.filter { it.parent == cat.id }
            // Clicks on the card are handled by HadithCatClick, which is given the navigation
            // controller and this root category.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 4.dp)
                    .clickable(onClick = HadithCatClick(nav, cat)),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                content = HadithCatCardContent(cat, children),
            )
        }
    }
}

/** A root category's list key: its id. */
private object HadithHomeKey : (HadithCat) -> Any {
    override fun invoke(cat: HadithCat): Any = cat.id
}

/** Opens a category's screen. */
private class HadithCatClick(private val nav: NavHostController, private val cat: HadithCat) : () -> Unit {
    override fun invoke() { nav.navigate("hadith/cat/${cat.id}") }
}

/** A root category's card: its title, then the titles of its subcategories. */
private fun HadithCatCardContent(cat: HadithCat, children: List<HadithCat>): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(14.dp)) {
        Text(cat.title, style = MaterialTheme.typography.titleMedium)
        if (children.isNotEmpty()) Text(children.joinToString(" · ") { it.title },
            style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
