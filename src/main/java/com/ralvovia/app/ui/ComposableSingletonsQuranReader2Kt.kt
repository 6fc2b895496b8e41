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

internal object ComposableSingletonsQuranReader2Kt {
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }

    /**
     * The only 10 dp gap; lambda1 and lambda3 draw identical 12 dp spacers.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }

    val lambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }
}
