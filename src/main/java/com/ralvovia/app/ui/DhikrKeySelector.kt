/*
 * The key pairs the chapter number with the text's hash, after a k prefix.
 */
package com.ralvovia.app.ui

// Stable list key for a dhikr hit.
private object DhikrKeySelector : Function1<DhikrHit, Any> {
    public override fun invoke(d: DhikrHit): Any = "k${d.chapterNo}-${d.text.hashCode()}"
}
