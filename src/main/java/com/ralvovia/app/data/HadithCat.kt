package com.ralvovia.app.data

/**
 * Describes a hadith category with a title, a parent value and a count.
 */
data class HadithCat(val id: Int, val title: String, val parent: Int, val count: Int)
