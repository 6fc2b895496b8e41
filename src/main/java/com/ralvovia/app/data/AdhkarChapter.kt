/*
 * Holds an adhkar chapter's id and title, plus an ord value.
 */
package com.ralvovia.app.data

data class AdhkarChapter(val id: Int, val title: String, val ord: Int)
