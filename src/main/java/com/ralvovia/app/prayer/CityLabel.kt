/*
 * Composable row content showing the city from Settings as plain text, called with the row's
 * RowScope.
 */
package com.ralvovia.app.prayer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ralvovia.app.data.Settings

class CityLabel(private val settings: Settings) {
  @Composable
  operator fun invoke(scope: RowScope) {
    Text(settings.city)
  }
}
