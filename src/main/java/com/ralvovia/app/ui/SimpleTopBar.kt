/*
 * The plain top bar of the design-system ("2") screens: a title over a muted subtitle.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralvovia.ui.theme.NoorPalette
import com.ralvovia.ui.theme.NoorType

/**
 * The title uses the palette's primary text colour in the h1 style; the subtitle uses the
 * secondary colour in the caption style.
 */
@Composable
fun SimpleTopBar(palette: NoorPalette, type: NoorType, suraName: String, suraMeta: String = "") {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp)) {
        Text(suraName, color = palette.textPrimary, style = type.h1)
        // An empty suraMeta, the default, draws no second line, so the bar holds the title alone.
        if (suraMeta.isNotEmpty()) Text(suraMeta, color = palette.textSecondary, style = type.caption)
    }
}
