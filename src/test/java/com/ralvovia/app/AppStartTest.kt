/*
 * Launches the app with native graphics and checks the five tab labels and two home cards. It then
 * opens the الأذكار tab and waits for حصن المسلم. Next it opens المزيد a single time and visits
 * each of its rows in turn, waiting for a text that row's screen shows and pressing back. Each
 * step depends on the screen the previous step left open.
 */
package com.ralvovia.app

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : AppTest() {
    @Test
    fun startShowsHomeAndTheBarWhoseTabsAndMoreRowsOpenTheirScreens() {
        launchMain()
        val t = screenTexts()
        listOf("الرئيسية", "المصحف", "الأذكار", "القبلة", "المزيد").forEach { assertTrue("$it in $t", it in t) }
        // The home screen must show both the next-prayer card and the continue-reading card;
        // substring matching lets extra text surround each one.
        assertTrue(t.toString(), t.any { "الصلاة القادمة" in it } && t.any { "متابعة القراءة" in it })
        clickText("الأذكار")
        assertTrue(screenTexts().toString(), waitFor { screenTexts().any { "حصن المسلم" in it } })
        // each More row, with a text its screen shows
        listOf(
            "المواقيت والأذان" to "تشغيل الأذان", "الأحاديث" to "صحيح البخاري", "مناسك الحج والعمرة" to "خطوات المناسك",
            "رمضان" to "باقي على الإفطار", "السبحة" to "اضغط الدايرة للعدّ", "المحفوظات" to "المحفوظات",
            "البحث" to "اكتب ٣ حروف", "حزم المحتوى" to "التفسير الميسر", "الإعدادات" to "خط المصحف",
            "عن التطبيق والمصادر" to "المصادر والتراخيص",
        ).also { clickText("المزيد") }.forEach { (row, shown) ->
            clickText(row)
            assertTrue("$row: ${screenTexts()}", waitFor { screenTexts().any { shown in it } })
            // المزيد is clicked only once, before the loop, so each back press must return to the
            // More list; otherwise the next row's click would run on the wrong screen.
            pressBack()
        }
    }
}
