package com.ralvovia.app.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Marks a sura and aya; createdAt defaults to construction time in epoch milliseconds.
 */
@Entity(tableName = "bookmarks", primaryKeys = ["sura", "aya"])
data class Bookmark(
    val sura: Int, val aya: Int,
    val note: String = "", @ColumnInfo(name = "addedAt") val createdAt: Long = System.currentTimeMillis(),
    val page: Int = 0
)
