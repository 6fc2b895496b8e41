/*
 * Pairs a list of hadith hits with a total count that is stored separately from the list.
 */
package com.ralvovia.app.ui

data class HadithSearchResult(
    val hits: List<HadithHit>,
    val total: Int,
)
