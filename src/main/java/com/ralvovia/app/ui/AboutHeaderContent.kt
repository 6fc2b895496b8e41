/*
 * Emits two Text lines into a caller's Column, a title in the primary color and a one-line
 * description in the body text color.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class AboutHeaderContent(private val colors: NoorColors) {
  @Composable
  fun ColumnScope.Content() {
    Text("نور", color = colors.primary, style = MaterialTheme.typography.headlineMedium)
    Text(
      "تطبيق إسلامي يعمل بدون إنترنت: مصحف، أذكار، مواقيت، قبلة، سبحة.",
      color = colors.text,
      style = MaterialTheme.typography.bodyMedium,
    )
  }
}
