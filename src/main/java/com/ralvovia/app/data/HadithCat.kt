package com.ralvovia.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Describes a hadith category with a title, a parent value and a count.
 */
@Entity(tableName = "hadith_cats")
data class HadithCat(@PrimaryKey val id: Int, val title: String, val parent: Int, val count: Int)
