package com.ralvovia.app.packs

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.ralvovia.app.data.NoorDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Tapping a pack's install/retry button: mark it busy and launch the download.
fun installClick(
    pack: Packs.Pack,
    scope: CoroutineScope,
    busy: MutableState<String?>,
    ctx: Context,
    progress: SnapshotStateMap<String, Int>,
    meta: MutableState<Map<String, Meta>>,
    db: NoorDb,
    installed: MutableState<Map<String, Boolean>>,
    message: MutableState<String>,
): () -> Unit =
    {
        busy.value = pack.slug
        scope.launch { installPack(ctx, pack, progress, meta, db, installed, message, busy) }
    }
