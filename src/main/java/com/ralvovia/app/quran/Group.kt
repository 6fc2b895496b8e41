/*
 * A run of consecutive ayas on one page: header holds the sura only when the run begins at aya 1,
 * and startAya is the number of the run's first aya.
 */
package com.ralvovia.app.quran

import com.ralvovia.app.data.Aya
import com.ralvovia.app.data.Sura

internal class Group(val header: Sura?, val startAya: Int, val ayas: MutableList<Aya> = mutableListOf())
