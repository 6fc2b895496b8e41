package com.ralvovia.app.fiqh

/** A single step within a Hajj or Umrah stage. */
data class ManasikStep(
    val title: String,
    val body: String,
    val note: String,
)
