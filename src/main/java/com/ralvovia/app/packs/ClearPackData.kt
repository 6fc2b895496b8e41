package com.ralvovia.app.packs

import android.content.Context
import com.ralvovia.app.data.NoorDb
import java.io.File

/** Deletes a pack's stored data. */
val clearPackData: suspend (Packs.Pack, NoorDb, Context) -> Any =
    { pack, db, ctx -> val d = db.quran()
      when (pack.slug) {
        "tafsir" -> { d.clearTafsir(); d.clearTafsirFts() }
        "hadith" -> { d.clearHadiths(); d.clearHadithFts(); d.clearHadithCats() }
        else -> File(File(ctx.filesDir, "packs"), "${pack.slug}.json").delete()
      } }
