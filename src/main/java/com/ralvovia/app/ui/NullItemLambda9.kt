/*
 * Maps any list item to null, whatever value it holds.
 */
package com.ralvovia.app.ui

private object NullItemLambda9 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
