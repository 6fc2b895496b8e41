/*
 * Holds one shared composable lambda that emits no UI.
 */
package com.ralvovia.app.ui

import androidx.compose.runtime.Composable

internal object ComponentsDefaults {
    val emptyContent: @Composable () -> Unit = {}
}
