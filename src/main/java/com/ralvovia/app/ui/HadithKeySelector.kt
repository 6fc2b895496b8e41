/*
 * Joins slug and serial after a d prefix into one string key.
 */
package com.ralvovia.app.ui

// Stable list key for a hadith hit.
private object HadithKeySelector : Function1<HadithHit, Any> {
    public override fun invoke(h: HadithHit): Any = "d${h.slug}-${h.serial}"
}
