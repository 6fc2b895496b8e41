/*
 * Wraps a percent as a deferred fraction, so 50 yields 0.5f.
 */
package com.ralvovia.app.packs

fun progressFraction(p: Int): () -> Float = { p / 100f }
