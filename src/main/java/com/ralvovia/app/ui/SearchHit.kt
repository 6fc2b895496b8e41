/*
 * One Quran result; SearchLazyContent keys its rows by sura and aya.
 */
package com.ralvovia.app.ui

data class SearchHit(val sura: Int, val aya: Int, val page: Int, val suraName: String, val text: String)
