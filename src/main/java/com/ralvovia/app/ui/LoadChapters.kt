package com.ralvovia.app.ui

import android.content.Context

/**
 * The whole adhkar collection, loaded by [AdhkarStore.load].
 */
internal suspend fun loadChapters(ctx: Context): List<DhikrChapter> =
    AdhkarStore.load(ctx)
