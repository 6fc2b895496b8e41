/*
 * Composable row content showing the calculation method from Settings, passed through methodLabel
 * before it is displayed.
 */
package com.ralvovia.app.prayer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ralvovia.app.data.Settings

class MethodLabel(private val settings: Settings) {
  @Composable
  operator fun invoke(scope: RowScope) {
    Text(methodLabel(settings.calcMethod))
  }
}
