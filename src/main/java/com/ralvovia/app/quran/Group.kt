/*
 * Holds ayas from startAya, with an optional sura header.
 */
package com.ralvovia.app.quran

import com.ralvovia.app.data.Aya
import com.ralvovia.app.data.Sura

private class Group(val header: Sura?, val startAya: Int, val ayas: MutableList<Aya> = mutableListOf())
