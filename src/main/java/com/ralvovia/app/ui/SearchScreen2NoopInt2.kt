/*
 * Another shared Int callback that discards its argument, identical in behavior to
 * SearchScreen2NoopInt1.
 */
package com.ralvovia.app.ui

internal object SearchScreen2NoopInt2 : (Int) -> Unit { override fun invoke(value: Int) {} }
