/*
 * One section of the fiqh pack: its heading level, title and paragraphs.
 */
package com.ralvovia.app.fiqh

data class FiqhSection(val lvl: Int, val title: String, val paras: List<String>)
