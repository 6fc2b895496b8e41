/*
 * Immutable value describing a hadith book by slug, title, entry count, license and source.
 */
package com.ralvovia.app.ui

data class HadithBook(
    val slug: String,
    val title: String,
    val count: Int,
    val license: String,
    val source: String,
)
