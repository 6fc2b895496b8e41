/*
 * Clamps a one-based page, so 0 goes to index 0 and 700 to 603.
 */
package com.ralvovia.app.quran

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPage(pager: PagerState, page: Int) {
    pager.scrollToPage((page - 1).coerceIn(0, 603))
}
