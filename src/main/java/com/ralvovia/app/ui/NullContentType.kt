/*
 * Returns null for any row, so all rows share one reuse type.
 */
package com.ralvovia.app.ui

/**
 * `items`'s contentType for a row: none, every row has the same type.
 */
internal object NullContentType : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
