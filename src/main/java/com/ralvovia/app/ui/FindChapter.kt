package com.ralvovia.app.ui

import android.content.Context

/**
 * Find the chapter with number [chapterNo] in the adhkar collection loaded
 * by [AdhkarStore.load]. Returns `null` when no chapter carries that number.
 */
internal suspend fun findChapter(ctx: Context, chapterNo: Int): DhikrChapter? =
    AdhkarStore.load(ctx).firstOrNull { it.no == chapterNo }
