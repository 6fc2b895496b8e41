/*
 * Room entities for the Quran text and its tafsir: ayas and tafsir rows, their full-text tables,
 * and the view of each sura's first page.
 */
package com.ralvovia.app.data

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey

/**
 * One aya: its display text, the normalised text used for matching, its mushaf page and juz, and
 * gidx, its offset in the whole Quran counted from zero.
 */
@Entity(tableName = "ayas", primaryKeys = ["sura", "aya"])
data class Aya(val sura: Int, val aya: Int, val text: String, val plain: String, val page: Int, val juz: Int, val gidx: Int)

/** Search row of one aya, keyed by sura*1000+aya. */
@Fts4 @Entity(tableName = "ayas_fts")
data class AyaFts(@PrimaryKey @ColumnInfo(name = "rowid") val rowid: Int, val sura: Int, val aya: Int, val text: String)

/** Tafsir of one aya from the tafsir pack; id is sura*1000+aya, the rowid of its search row. */
@Entity(tableName = "tafsir")
data class TafsirAya(val sura: Int, val aya: Int, val text: String, val plain: String, @PrimaryKey val id: Int = sura * 1000 + aya)

/** Search row of one tafsir entry, keyed like its TafsirAya. */
@Fts4 @Entity(tableName = "tafsir_fts")
data class TafsirFts(@PrimaryKey @ColumnInfo(name = "rowid") val rowid: Int, val sura: Int, val aya: Int, val text: String)

/** First page of each sura, derived from the ayas. */
@DatabaseView(viewName = "surahPages", value = "SELECT sura, MIN(page) AS page FROM ayas GROUP BY sura")
data class SuraPage(val sura: Int, val page: Int)
