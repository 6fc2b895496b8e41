/*
 * Always returns 604, which fits the upper index of 603 that scrollToPage clamps to.
 */
package com.ralvovia.app.quran

internal object QuranPageCount : () -> Int {
    override fun invoke(): Int {
        return 604
    }
}
