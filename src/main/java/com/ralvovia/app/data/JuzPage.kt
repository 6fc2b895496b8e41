package com.ralvovia.app.data

import androidx.room.DatabaseView

/**
 * Pairs a juz number with a page number.
 */
@DatabaseView(viewName = "juzPages", value = "SELECT juz, MIN(page) AS page FROM ayas GROUP BY juz")
data class JuzPage(val juz: Int, val page: Int)
