/*
 * Holds an adhkar chapter's id and title, plus an ord value.
 */
package com.ralvovia.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chapters")
data class AdhkarChapter(@PrimaryKey val id: Int, val title: String, val ord: Int, val cat: String = "")
