/*
 * One result of the database search: its kind ("quran", "tafsir" or "hadith"), the label and text
 * shown, and where a tap leads (sura and aya, hadith id, mushaf page).
 */
package com.ralvovia.app.search

data class Hit(val kind: String, val label: String, val text: String, val sura: Int, val aya: Int, val hadithId: Int, val page: Int)
