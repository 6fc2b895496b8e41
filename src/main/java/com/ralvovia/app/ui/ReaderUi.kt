package com.ralvovia.app.ui

/** Everything the Quran reader renders. */
data class ReaderUi(
    val suraName: String,
    val suraMeta: String,
    val page: Int,
    val juz: Int,
    val hizb: Int,
    val ayahs: List<ReaderAyah>,
    val tafsir: String,
    val tafsirAyah: Int,     // verse number the tafsir card speaks to
    val audioTitle: String,
    val audioLength: String,
    val chosen: Boolean
)
