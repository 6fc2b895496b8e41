/*
 * Holds two reusable row-content lambdas that show fixed Arabic labels. The second label is tinted
 * with the theme's primary colour.
 */
package com.ralvovia.app.hadith

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object HadithScreenLabels {

    val openPacksLabel: @Composable RowScope.() -> Unit = {
        Text("افتح حزم المحتوى")
    }

    val shareLabel: @Composable RowScope.() -> Unit = {
        Text("مشاركة", color = MaterialTheme.colorScheme.primary)
    }
}
