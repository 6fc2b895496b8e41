/*
 * Names the six daily times, each with an Arabic display label.
 */
package com.ralvovia.app.prayer

enum class PrayerKey(val label: String) {
    FAJR("الفجر"), SUNRISE("الشروق"), DHUHR("الظهر"), ASR("العصر"), MAGHRIB("المغرب"), ISHA("العشاء")
}
