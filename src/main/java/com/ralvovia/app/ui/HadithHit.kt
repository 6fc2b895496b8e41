/*
 * Immutable search match that carries the book's slug and title together with the hadith's numbers
 * and text.
 */
package com.ralvovia.app.ui

data class HadithHit(
    val slug: String,
    val bookTitle: String,
    val serial: Int,
    val printedNo: String,
    val numberIsIndex: Boolean,
    val text: String,
)
