/*
 * Groups animation durations, two cubic Bézier easing curves and a damping-stiffness pair as
 * defaults.
 */
package com.ralvovia.ui.theme

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

/**
 * Being a data class, copy can override single values.
 */
data class NoorMotion(
  val instant: Int = 90,
  val fast: Int = 120,
  val base: Int = 180,
  val medium: Int = 240,
  val slow: Int = 320,
  val xslow: Int = 420,

  val standard: Easing = CubicBezierEasing(0.2f, 0.7f, 0.2f, 1f),
  val decelerate: Easing = CubicBezierEasing(0.05f, 0.7f, 0.1f, 1f),

  val counterDamping: Float = 0.75f,
  val counterStiffness: Float = 560f,
)
