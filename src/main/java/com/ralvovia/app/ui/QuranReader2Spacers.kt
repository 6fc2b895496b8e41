/*
 * Holds three fixed spacer lambdas for lazy list items, giving vertical gaps of 12, 10 and 12 dp;
 * each is created once and shared.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object QuranReader2Spacers {
    val spacer12: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }

    /**
     * The only 10 dp gap; spacer12 and spacer12Again draw identical 12 dp spacers.
     */
    val spacer10: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }

    val spacer12Again: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }
}
