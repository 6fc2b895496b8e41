package com.ralvovia.app

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun startShowsHomeAndBottomBar() {
        launchMain()
        val t = screenTexts()
        listOf("الرئيسية", "المصحف", "الأذكار", "القبلة", "المزيد").forEach { assertTrue("$it in $t", it in t) }
    }

    @Test
    fun tabsOpenTheirScreens() {
        launchMain()
        clickText("المزيد")
        assertTrue(screenTexts().toString(), screenTexts().any { "الإعدادات" in it })
        clickText("الأذكار")
        assertTrue(screenTexts().toString(), screenTexts().any { "حصن المسلم" in it })
    }
}
