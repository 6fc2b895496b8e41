/*
 * A no-argument action that calls tap with the onCount, count, vibrator and target it was
 * constructed with.
 */
package com.ralvovia.app.ui

import android.os.Vibrator

import androidx.compose.runtime.MutableIntState

class TasbihScreen2TapAction(
    private val onCount: (Int) -> Unit,
    count: MutableIntState,
    vibrator: Vibrator?,
    target: MutableIntState,
)
    : () -> Unit by { tap(onCount, count, vibrator, target) }
