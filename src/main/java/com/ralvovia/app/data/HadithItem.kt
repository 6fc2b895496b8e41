package com.ralvovia.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Holds one hadith's full text, its plain form, grade, attribution, explanation, reference and
 * cats.
 */
@Entity(tableName = "hadith")
data class HadithItem(
    @PrimaryKey val id: Int, val title: String, val text: String, val plain: String,
    val grade: String, val attribution: String, val explanation: String,
    val reference: String, val cats: String
) {
    /** The item's page on HadeethEnc, where the pack's ids come from. */
    val sourceLink: String get() = "https://hadeethenc.com/ar/browse/hadith/$id"
}
