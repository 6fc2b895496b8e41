package com.ralvovia.app.data

/**
 * Pairs a rowid with a hid value and its plain text.
 */
data class HadithFts(val rowid: Int, val hid: Int, val plain: String)
