/*
 * Click handler that opens a chapter's screen, e.g. id 7 navigates to route adhkar/7.
 */
package com.ralvovia.app.adhkar

import androidx.navigation.NavHostController

import com.ralvovia.app.data.AdhkarChapter

internal class OpenChapterAction(
    private val nav: NavHostController,
    private val chapter: AdhkarChapter,
) : () -> Unit {
    override fun invoke() { nav.navigate("adhkar/" + chapter.id) }
}
