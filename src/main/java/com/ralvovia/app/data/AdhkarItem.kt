/*
 * Holds one adhkar text, tied to its chapter through chapterId; id defaults to 0.
 */
package com.ralvovia.app.data

data class AdhkarItem(val id: Long = 0, val chapterId: Int, val text: String, val ord: Int)
