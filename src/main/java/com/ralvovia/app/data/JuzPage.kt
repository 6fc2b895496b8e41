package com.ralvovia.app.data

/**
 * Pairs a juz number with a page number.
 */
data class JuzPage(val juz: Int, val page: Int)
