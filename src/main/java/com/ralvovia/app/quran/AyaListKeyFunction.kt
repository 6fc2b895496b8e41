package com.ralvovia.app.quran

import com.ralvovia.app.data.Aya

/** Per-ayah list key: sura * 1000 + aya. */
private val AyaListKeyFunction: (Aya) -> Any = { a -> a.sura * 1000 + a.aya }
