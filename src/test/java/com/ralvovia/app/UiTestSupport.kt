/*
 * Test helpers: start MainActivity under Robolectric, read the texts of every compose root on
 * screen and act through semantics actions (Compose's ui-test artifacts are not served here).
 */
package com.ralvovia.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper for [times] steps of [ms], with a little real time for background work;
 * each step asks the compose roots for a layout pass, which the host draws no frames to start.
 */
fun idle(ms: Long = 300, times: Int = 4) = repeat(times) {
    Thread.sleep(20)
    roots().forEach { it.view.requestLayout() }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

fun launchMain(intent: Intent? = null): MainActivity {
    val c = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
            else Robolectric.buildActivity(MainActivity::class.java, intent)
    controller = c
    val a = c.setup().get()
    current = a
    idle()
    return a
}

private fun roots(): List<ViewRootForTest> {
    val g = android.view.WindowManagerGlobal.getInstance()
    fun collect(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { collect(v.getChildAt(it)) }
        else -> emptyList()
    }
    return g.viewRootNames.flatMap { collect(g.getRootView(it)) }
}

private fun nodes(): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
    roots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

private fun SemanticsNode.texts(): List<String> =
    (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

/** Every text and content description on screen. */
fun screenTexts(): List<String> = nodes().flatMap { it.texts() }

/**
 * Clicks the nearest clickable node at or above the first node whose text is, or else contains,
 * [text], waiting for that text to show first.
 */
fun clickText(text: String) {
    waitFor { screenTexts().any { text in it } }
    // scroll the lists down until the text comes into view
    repeat(20) {
        if (screenTexts().any { text in it }) return@repeat
        nodes().lastOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            ?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 300f)
        idle(100, 2)
    }
    // a node showing exactly the text wins over one that only contains it
    var n: SemanticsNode? = nodes().let { all ->
        all.firstOrNull { node -> text in node.texts() } ?: all.firstOrNull { node -> node.texts().any { text in it } }
    } ?: error("no \"$text\" in ${screenTexts()}")
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    checkNotNull(n?.config?.getOrNull(SemanticsActions.OnClick)) { "\"$text\" is not clickable" }.action?.invoke()
    idle()
}

/** The width in pixels of the first node showing exactly [text]. */
fun widthOf(text: String): Float = nodes().first { text in it.texts() }.boundsInRoot.width

/** Types into the first text field on screen, then lets the debounce and search run. */
fun typeText(text: String) {
    val n = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
    n.config[SemanticsActions.SetText].action?.invoke(androidx.compose.ui.text.AnnotatedString(text))
    idle(300, 3)
}

/** Runs the main looper, with real time for background work, until [done] holds (10 s at most). */
fun waitFor(done: () -> Boolean): Boolean {
    repeat(100) { if (done()) return true; Thread.sleep(100); idle(100, 1) }
    return done()
}

/** Presses back on the activity on screen. */
fun pressBack() {
    current?.onBackPressedDispatcher?.onBackPressed()
    idle()
}

private var current: MainActivity? = null
private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

/**
 * Base of the tests that start MainActivity: after each test the activity is destroyed and the
 * looper drained, so no composition or frame of one test is left pending into the next one of
 * the same class (Compose's main dispatcher is process-wide).
 */
abstract class AppTest {
    @org.junit.After fun closeMain() {
        controller?.pause()?.stop()?.destroy()
        controller = null; current = null
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * Clicks the [skip]+1-th clickable node that follows, in screen order, the first node showing [text],
 * [times] times in a row before the looper runs.
 */
fun clickAfter(text: String, skip: Int = 0, times: Int = 1) {
    waitFor { screenTexts().any { text in it } }
    val all = nodes()
    val at = all.indexOfFirst { node -> node.texts().any { text in it } }
    check(at >= 0) { "no \"$text\" in ${screenTexts()}" }
    val click = all.drop(at + 1).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[skip]
        .config[SemanticsActions.OnClick].action
    repeat(times) { click?.invoke() }
    idle()
}

/** Clears the saved settings: the DataStore outlives each test's application within a test class. */
fun resetPrefs() = kotlinx.coroutines.runBlocking {
    com.ralvovia.app.data.Prefs(org.robolectric.RuntimeEnvironment.getApplication()).edit { it.clear() }
}
