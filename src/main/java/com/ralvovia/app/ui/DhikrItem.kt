/*
 * Immutable value for one numbered dhikr, with extra lines, references and a count held as text.
 */
package com.ralvovia.app.ui

data class DhikrItem(
    val no: Int,
    val text: String,
    val extra: List<String>,
    val refs: List<String>,
    val count: String,
)
