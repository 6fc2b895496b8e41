package com.ralvovia.app.packs

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Reports import progress for a pack into the shared progress map. */
fun importProgress(progress: SnapshotStateMap<String, Int>, pack: Packs.Pack): (Int) -> Unit =
    { progress[pack.slug] = it }
