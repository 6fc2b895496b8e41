/*
 * Gives every list item the same content type, so all share one type.
 */
package com.ralvovia.app.adhkar

/** Default content type for list items: always null. */
internal class NoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
