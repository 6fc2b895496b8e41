package com.ralvovia.app.data

/**
 * Marks a sura and aya; createdAt defaults to construction time in epoch milliseconds.
 */
data class Bookmark(
    val sura: Int, val aya: Int,
    val note: String = "", val createdAt: Long = System.currentTimeMillis()
)
