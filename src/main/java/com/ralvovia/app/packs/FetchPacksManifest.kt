package com.ralvovia.app.packs

/** Fetches the pack manifest. */
suspend fun fetchPacksManifest(): Map<String, Meta> = fetchManifest()
