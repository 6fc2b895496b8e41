/*
 * Checks the qibla screen without sensors and with a rotation sensor added, and the Ramadan
 * screen's countdowns. The expected bearing is computed from the default Settings with
 * PrayerEngine, so the assertions follow the engine rather than a fixed number.
 */
package com.ralvovia.app

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.Settings
import com.ralvovia.app.prayer.PrayerEngine
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class QiblaRamadanTest : AppTest() {
    private fun has(s: String) = screenTexts().any { s in it }
    /**
     * toInt truncates the bearing, so the screen must show the same truncated whole number in
     * Arabic digits.
     */
    private val bearing = Arabic.toArabicDigits(PrayerEngine.qiblaBearing(Settings()).toInt())

    @Test
    fun withoutSensorsTheBearingShowsAsText() {
        launchMain()
        clickText("القبلة")
        assertTrue(screenTexts().toString(), waitFor { has("الجهاز لا يحتوي على بوصلة") && has("$bearing°") })
    }

    @Test
    fun withARotationSensorTheCompassShows() {
        val sm = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Adding a rotation-vector sensor to the shadow SensorManager before launch is what makes
        // the compass view show instead of the text fallback.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
        launchMain()
        clickText("القبلة")
        assertTrue(screenTexts().toString(), waitFor { has("اتجاه القبلة $bearing° من الشمال") })
    }

    @Test
    fun ramadanShowsTodaysFajrAndMaghrib() {
        launchMain()
        clickText("رمضان")
        // Both countdowns and the هـ suffix of the Hijri date must appear.
        assertTrue(screenTexts().toString(), waitFor { has("باقي على الإفطار") && has("باقي على السحور") && has("هـ") })
    }
}
