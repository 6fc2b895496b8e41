/*
 * Draws a Qibla compass whose marker turns with the phone's heading. A DisposableEffect registers
 * sensor listeners that write the heading into Compose state; each write recomposes the screen,
 * which redraws the needle and marker. The bearing comes from PrayerEngine.qiblaBearing for the
 * current settings. When neither sensor setup exists, only a text line with the bearing is shown.
 */
package com.ralvovia.app.prayer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralvovia.app.R
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.ui.LocalNoor
import com.ralvovia.app.ui.NoorTopBar
import kotlin.math.cos
import kotlin.math.sin

/** Qibla compass: rotates toward the bearing from the user's location to the Kaaba,
 *  using the rotation-vector sensor where available, accelerometer+magnetometer otherwise. */
@Composable
fun QiblaScreen(nav: NavHostController, settings: Settings, prefs: Prefs) {
    // The theme object from LocalNoor supplies every colour used below.
    val t = LocalNoor.current
    val ctx = LocalContext.current
    var azimuth by remember { mutableFloatStateOf(0f) }          // device heading, 0..360
    var hasSensor by remember { mutableStateOf(true) }
    // Keyed on settings, so the bearing is recomputed only when a different Settings instance
    // arrives, not on every heading update.
    val bearing = remember(settings) { PrayerEngine.qiblaBearing(settings) }
    // Adding 360 before the modulo keeps the result non-negative. For example, with bearing 119
    // and azimuth 300: (119 − 300 + 360) % 360 = 179.
    val rotation = ((bearing - azimuth) + 360f) % 360f           // angle to draw Kaaba marker

    // The Unit key runs this setup once while the screen stays in composition. onDispose
    // unregisters the same listener object, so no sensor keeps writing to state after the screen
    // is left.
    DisposableEffect(Unit) {
        val sm = ctx.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val rotVec = sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        val accel = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val mag = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        // These hold the latest accelerometer and magnetometer readings. A heading can be computed
        // only once both are non-null.
        var gravity: FloatArray? = null; var geo: FloatArray? = null
        // These buffers are allocated once and overwritten on every event instead of being created
        // per reading.
        val r = FloatArray(9); val orient = FloatArray(3)
        val listener = object : SensorEventListener {
            override fun onSensorChanged(e: SensorEvent) {
                if (e.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                    SensorManager.getRotationMatrixFromVector(r, e.values)
                    SensorManager.getOrientation(r, orient)
                    // getOrientation gives the azimuth in radians in −π..π. For example, −90°
                    // becomes (−90 + 360) % 360 = 270, keeping the 0..360 range stated above.
                    azimuth = ((Math.toDegrees(orient[0].toDouble()) + 360) % 360).toFloat()
                } else {
                    // copyOf stores an independent array for each reading rather than keeping a
                    // reference to the event's own array.
                    if (e.sensor.type == Sensor.TYPE_ACCELEROMETER) gravity = e.values.copyOf()
                    if (e.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) geo = e.values.copyOf()
                    val g = gravity; val gm = geo
                    if (e.sensor.type != Sensor.TYPE_ROTATION_VECTOR && g != null && gm != null &&
                        SensorManager.getRotationMatrix(r, null, g, gm)) {
                        SensorManager.getOrientation(r, orient)
                        azimuth = ((Math.toDegrees(orient[0].toDouble()) + 360) % 360).toFloat()
                    }
                }
            }
            override fun onAccuracyChanged(s: Sensor, a: Int) {}
        }
        when {
            // The rotation vector is preferred, and only it is registered when present. The
            // accelerometer-plus-magnetometer branch of the listener therefore runs only in the
            // fallback case.
            rotVec != null -> sm.registerListener(listener, rotVec, SensorManager.SENSOR_DELAY_UI)
            accel != null && mag != null -> {
                sm.registerListener(listener, accel, SensorManager.SENSOR_DELAY_UI)
                sm.registerListener(listener, mag, SensorManager.SENSOR_DELAY_UI)
            }
            else -> hasSensor = false
        }
        onDispose { sm.unregisterListener(listener) }
    }

    Scaffold(containerColor = t.bg) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            NoorTopBar("القبلة", settings.city)
            Column(Modifier.fillMaxSize().padding(18.dp),
                verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                if (!hasSensor) {
                    // toInt truncates, so a bearing of 136.9 is shown as 136 once converted to
                    // Arabic digits.
                    Text("الجهاز لا يحتوي على بوصلة. اتجاه القبلة من موقعك ${Arabic.toArabicDigits(bearing.toInt())}° من الشمال.",
                        style = MaterialTheme.typography.bodyLarge, color = t.text, textAlign = TextAlign.Center)
                } else {
                    Box(Modifier.size(290.dp).clip(CircleShape).background(t.surface2),
                        contentAlignment = Alignment.Center) {
                        Canvas(Modifier.fillMaxSize()) {
                            val c = Offset(size.width / 2, size.height / 2)
                            // The 16-pixel inset keeps the ring stroke inside the circular clip.
                            val rad = size.minDimension / 2 - 16f
                            drawCircle(t.gold, rad, c, style = Stroke(width = 3f))
                            // tick marks every 10°
                            for (i in 0 until 36) {
                                val ang = Math.toRadians(i * 10.0)
                                // Every ninth tick, at 0°, 90°, 180° and 270°, is drawn longer and
                                // thicker.
                                val long = i % 9 == 0
                                val len = if (long) 22f else 10f
                                // The sin for x and minus cos for y put 0° at the top and increase
                                // clockwise. For example, 90° gives (c.x + rad, c.y), the right
                                // edge.
                                val outer = Offset(c.x + (rad * sin(ang)).toFloat(), c.y - (rad * cos(ang)).toFloat())
                                val inner = Offset(c.x + ((rad - len) * sin(ang)).toFloat(), c.y - ((rad - len) * cos(ang)).toFloat())
                                drawLine(if (long) t.gold.copy(alpha = 0.9f) else t.gold.copy(alpha = 0.5f), inner, outer, strokeWidth = if (long) 4f else 2f)
                            }
                            // north needle (counter-rotates with azimuth)
                            rotate(-azimuth, c) {
                                // Before rotation, the needle runs from just inside the top of the
                                // rim to half a radius below the centre. Rotating by −azimuth
                                // keeps it pointing to magnetic north as the phone turns.
                                drawLine(t.muted, Offset(c.x, c.y - rad + 6f), Offset(c.x, c.y + rad * 0.5f), strokeWidth = 6f)
                            }
                            // qibla marker
                            rotate(rotation, c) {
                                // The marker runs from the centre to 30 pixels short of the rim,
                                // leaving the rim ticks visible.
                                drawLine(t.primary, c, Offset(c.x, c.y - rad + 30f), strokeWidth = 9f)
                            }
                        }
                        // The Box centres this icon over the canvas, on the point where the needle
                        // and marker pivot.
                        Icon(painterResource(R.drawable.ic_ms_mosque), null, Modifier.size(26.dp), tint = t.primary)
                    }
                    Text("اتجاه القبلة ${Arabic.toArabicDigits(bearing.toInt())}° من الشمال",
                        modifier = Modifier.padding(top = 18.dp), style = MaterialTheme.typography.titleMedium, color = t.text)
                    Text("وجّه السهم الأخضر نحو العلامة الذهبية",
                        modifier = Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyMedium, color = t.muted)
                    Text("إذا لم تثبت البوصلة، حرّك الهاتف على شكل رقم ٨.",
                        modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp), style = MaterialTheme.typography.labelSmall,
                        color = t.muted, textAlign = TextAlign.Center)
                }
            }
        }
    }
}
