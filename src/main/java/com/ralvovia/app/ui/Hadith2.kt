/*
 * Loads one hadith by book slug and serial, plus that book's title, into Compose state.
 */
package com.ralvovia.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

private suspend fun loadHadithDetail(
    ctx: Context,
    slug: String,
    serial: Int,
    entry: MutableState<HadithEntry?>,
    bookTitle: MutableState<String>,
) {
    // If no entry has this serial, the state is set to null.
    entry.value = HadithStore.book(ctx, slug).firstOrNull { it.serial == serial }
    // An unknown slug gives an empty title.
    bookTitle.value = HadithStore.index(ctx).firstOrNull { b -> b.slug == slug }?.title ?: ""
}
