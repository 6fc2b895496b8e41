/*
 * Ignores its argument, so every input, including null, gives null.
 */
package com.ralvovia.app.ui

// Returns null for every item.
internal object NullItemKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?) = null
}
