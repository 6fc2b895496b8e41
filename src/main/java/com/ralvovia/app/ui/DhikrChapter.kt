package com.ralvovia.app.ui

/** One adhkar chapter: its number, title and items in source order. */
data class DhikrChapter(val no: Int, val title: String, val items: List<DhikrItem>)
