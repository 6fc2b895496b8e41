package com.ralvovia.app.packs

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Reports download progress for a pack into the shared progress map. */
fun downloadProgress(progress: SnapshotStateMap<String, Int>, pack: Packs.Pack): (Int) -> Unit =
    { progress[pack.slug] = it }
