/*
 * Shared callback taking a string and an Int that ignores both and returns nothing.
 */
package com.ralvovia.app.ui

internal object SearchScreen2NoopStringInt : (String, Int) -> Unit { override fun invoke(text: String, value: Int) {} }
