package com.ralvovia.app.ui

import android.content.Context

/** Title of a hadith book, looked up in the index by its slug; empty when not found. */
internal suspend fun hadithBookTitle(ctx: Context, slug: String): String =
    HadithStore.index(ctx).firstOrNull { it.slug == slug }?.title ?: ""
