package com.ralvovia.app.ui

/** One search hit: the chapter it was found in and the matching text. */
data class DhikrHit(
    val chapterNo: Int,
    val chapterTitle: String,
    val text: String,
)
