package com.ralvovia.app.data

/**
 * Search result row pairing a hid value with its plain text.
 */
data class HadithSearchRow(val hid: Int, val plain: String)
