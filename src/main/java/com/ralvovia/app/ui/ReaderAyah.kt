package com.ralvovia.app.ui

/** One verse as the UI consumes it. */
data class ReaderAyah(val number: Int, val text: String)
