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
    val tasbihDay: String = "",
    val inAppDownload: Boolean = false
) {
    /** The mushaf font variant, stored as quranFont. */
    val mushafVariant: String get() = quranFont

    /** Preference names that Prefs.setSetting writes, matching Prefs' keys and their types. */
    companion object {
        const val KEY_THEME = "theme"
        const val KEY_MUSHAF_VARIANT = "quran_font_family"
        const val KEY_QURAN_FONT = "quran_font_size"
        const val KEY_UI_FONT = "ui_font"
        const val KEY_RECITER = "reciter"
        const val KEY_IN_APP_DOWNLOAD = "in_app_download"
    }
}
