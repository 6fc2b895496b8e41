/*
 * Fills the sura state with number-to-name pairs read from the database, so a later duplicate
 * number overwrites an earlier one.
 */
package com.ralvovia.app.ui

import androidx.compose.runtime.MutableState
import com.ralvovia.app.data.NoorDb

internal suspend fun searchScreen2LoadSuras(db: NoorDb, suras: MutableState<Map<Int, String>>) {
    suras.value = db.quran().suras().associate { it.n to it.name }
}
