/*
 * Gives each hit a list key built from its sura and aya, so sura 2, aya 255 yields q2-255.
 */
package com.ralvovia.app.ui

private object SearchScreen2HitKey : (SearchHit) -> String {
    override fun invoke(h: SearchHit): String = "q${h.sura}-${h.aya}"
}
