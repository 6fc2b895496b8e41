/*
 * Holds one guide stage: its title, subtitle and ordered steps.
 */
package com.ralvovia.app.fiqh

data class ManasikStage(
    val title: String,
    val subtitle: String,
    val steps: List<ManasikStep>,
)
