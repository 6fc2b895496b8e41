/*
 * Shared callback taking an Int that ignores its argument and does nothing.
 */
package com.ralvovia.app.ui

internal object SearchScreen2NoopInt1 : (Int) -> Unit { override fun invoke(value: Int) {} }
