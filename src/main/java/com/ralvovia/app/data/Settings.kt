/*
 * Defines the user preferences as one immutable value, covering display, audio, location, prayer
 * calculation and tasbih counters.
 */
package com.ralvovia.app.data

/**
 * Settings() alone gives a full default state, with the default coordinates paired with the
 * default city name.
 */
data class Settings(
    val theme: String = "system",
    val quranFontSize: Int = 23,
    val quranFont: String = "amiri",
    val uiFontSize: Int = 16,
    val lastPage: Int = 1,
    val reciter: String = "102",
    val wifiOnlyAudio: Boolean = true,
    val latitude: Float = 30.0444f,
    val longitude: Float = 31.2357f,
    val city: String = "القاهرة",
    val calcMethod: String = "egyptian",
    val madhab: String = "shafi",
    val adhanEnabled: Boolean = true,
    val adhanSound: String = "cc0_b",
    val tasbihTotal: Int = 0,
    val tasbihToday: Int = 0,
    val tasbihDay: String = ""
)
