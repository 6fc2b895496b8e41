/*
 * The app's start command (mvn -B test -Pstart [-Dreader=N]): runs MainActivity under Robolectric,
 * prints the texts on its screen and writes target/start-screenshot.png. Not part of the test suite.
 */
package com.ralvovia.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val reader = System.getProperty("reader")?.toIntOrNull() ?: 0
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("reader", reader)
        val activity = launchMain(intent)
        idle(500, 6)
        println(screenTexts().joinToString("\n", "--- screen ---\n", "\n--------------"))
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File("target/start-screenshot.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
