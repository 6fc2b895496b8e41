/*
 * Downloads a pack, then keeps fiqh and manasik as JSON files under filesDir/packs and imports
 * every other pack, refreshing the installed map and setting a success or error message.
 */
package com.ralvovia.app.packs

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.ralvovia.app.data.Importer
import com.ralvovia.app.data.NoorDb
import java.io.File

/** The download/import work run when a pack's install/retry button is tapped. */
val installPack: suspend (Context, Packs.Pack, SnapshotStateMap<String, Int>, MutableState<Map<String, Meta>>, NoorDb, MutableState<Map<String, Boolean>>, MutableState<String>, MutableState<String?>) -> Unit =
    { ctx, pack, progress, meta, db, installed, message, busy ->
      try {
        // The manifest entry for this slug may be null when the manifest has none.
        val file = download(ctx, pack, meta.value[pack.slug], downloadProgress(progress, pack))
        if (pack.slug == "fiqh" || pack.slug == "manasik") {
          // fiqh and manasik keep their raw JSON file on disk rather than being imported.
          val dir = File(ctx.filesDir, "packs").apply { mkdirs() }
          file.copyTo(File(dir, "${pack.slug}.json"), overwrite = true)
          file.delete()
        } else {
          Importer.importPack(ctx, pack.slug, file, importProgress(progress, pack))
          file.delete()
        }
        // This runs only after the file has been stored or imported.
        refreshInstalled(ctx, db, installed)
        message.value = "تم تنزيل ${pack.title}."
      } catch (e: Exception) {
          message.value = "تعذّر التنزيل: ${e.message}"
      } finally {
          // This runs on both success and failure, so the pack leaves the busy state and its
          // progress entry is removed.
          busy.value = null; progress.remove(pack.slug)
      }
    }
