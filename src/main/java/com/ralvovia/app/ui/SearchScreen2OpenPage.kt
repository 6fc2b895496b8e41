/*
 * Click handler that passes the page number stored in its bound hit to onOpen.
 */
package com.ralvovia.app.ui

private class SearchScreen2OpenPage(
    private val onOpen: (Int) -> Unit,
    private val hit: SearchHit,
) : () -> Unit {
    override fun invoke() {
        onOpen(hit.page)
    }
}
