package com.ralvovia.app.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey

/**
 * Pairs a rowid with a hid value and its plain text.
 */
@Fts4 @Entity(tableName = "hadith_fts")
data class HadithFts(@PrimaryKey @ColumnInfo(name = "rowid") val rowid: Int, val hid: Int, val plain: String)
