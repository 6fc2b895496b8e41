/*
 * Holds one adhkar text, tied to its chapter through chapterId; id defaults to 0.
 */
package com.ralvovia.app.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "items")
data class AdhkarItem(@PrimaryKey(autoGenerate = true) val id: Long = 0, @ColumnInfo(name = "chapter") val chapterId: Int, val text: String, val ord: Int)
