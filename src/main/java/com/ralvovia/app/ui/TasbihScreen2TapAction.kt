/*
 * A no-argument action that calls tap with the onCount, count, vibrator and target it was
 * constructed with.
 */
package com.ralvovia.app.ui

import android.os.VibrationEffect
import android.os.Vibrator

import androidx.compose.runtime.MutableIntState

class TasbihScreen2TapAction(
    private val onCount: (Int) -> Unit,
    count: MutableIntState,
    vibrator: Vibrator?,
    target: MutableIntState,
)
    : () -> Unit by { tap(onCount, count, vibrator, target) }

/**
 * One tap on the dial: counts, reports the new count, and buzzes for 90 ms on every exact multiple
 * of the target (33, 66 and 99 with target 33) and for 16 ms otherwise. Anything vibrate throws is
 * swallowed, so the tap still counts.
 */
private fun tap(onCount: (Int) -> Unit, count: MutableIntState, vibrator: Vibrator?, target: MutableIntState) {
    count.intValue++
    onCount(count.intValue)
    runCatching {
        vibrator?.vibrate(
            VibrationEffect.createOneShot(
                if (count.intValue % target.intValue == 0) 90 else 16,
                VibrationEffect.DEFAULT_AMPLITUDE,
            )
        )
    }
}
