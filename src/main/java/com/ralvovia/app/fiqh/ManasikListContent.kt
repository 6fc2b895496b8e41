/*
 * Fills a lazy list in a fixed order: steps header, one card per stage, reference header,
 * reference card and rights note. The shared states and the navigator are passed through to the
 * cards.
 */
package com.ralvovia.app.fiqh

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralvovia.app.ui.NoorColors

/** Content of the Manasik screen's lazy list: the stages, then the reference and rights sections. */
internal class ManasikListContent(
    private val c: NoorColors,
    private val stagesState: MutableState<List<ManasikStage>>,
    private val openState: MutableState<Int?>,
    private val bookReadyState: MutableState<Boolean>,
    private val nav: NavHostController,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(key = "head-steps") { ManasikScreenHeaderItem(c)(this) }
        // The count is read from the state each time the list is built. Stage items carry no key,
        // so they are identified by index.
        scope.items(stagesState.value.size) { index -> ManasikStageItem(stagesState, openState, c)(this, index) }
        scope.item(key = "head-ref") { ManasikReferenceHeader(c)(this) }
        scope.item(key = "ref") { ManasikBookCardItem(c, bookReadyState, nav)(this) }
        scope.item(key = "rights") { ManasikStepsNoteItem(c)(this) }
    }
}
