/*
 * Immutable value for one hadith, tied to its book by slug, with an integer serial and a separate
 * printed number kept as text.
 */
package com.ralvovia.app.ui

data class HadithEntry(
    val bookSlug: String,
    val serial: Int,
    val printedNo: String,
    val numberIsIndex: Boolean,
    val text: String,
    val ref: String,
    val sectionName: String,
    val classified: Boolean,
)
