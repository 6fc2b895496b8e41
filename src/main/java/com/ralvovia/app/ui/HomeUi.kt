/*
 * Bundles the text, flags and numbers for a home screen into one immutable value, and as a data
 * class it gets value equality and copy.
 */
package com.ralvovia.app.ui

/**
 * No field is checked here: nowIndex is a plain Int with no range check against slots, and
 * progress and wardProgress accept any Float.
 */
data class HomeUi(
    val name: String,
    val greeting: String,
    val city: String,
    val country: String,
    val hijri: String,
    val gregorian: String,
    val method: String,
    val nextLabel: String,
    val remaining: String,
    val atTime: String,
    val progress: Float,
    val soundOn: Boolean,
    val adhanName: String,
    val slots: List<Pair<String, String>>,
    val nowIndex: Int,
    val wardTitle: String,
    val wardSub: String,
    val wardProgress: Float,
    val ayahText: String,
    val ayahSuraNumber: Int,
    val ayahNumber: Int,
)
