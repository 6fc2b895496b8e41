package com.ralvovia.app.data

/**
 * Holds one hadith's full text, its plain form, grade, attribution, explanation, reference and
 * cats.
 */
data class HadithItem(
    val id: Int, val title: String, val text: String, val plain: String,
    val grade: String, val attribution: String, val explanation: String,
    val reference: String, val cats: String
)
