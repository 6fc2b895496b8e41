/*
 * Reads the bundled guide JSON once, turns each entry of its stages array into a ManasikStage with
 * its steps, and keeps the list for later calls. Any failure while reading or parsing is
 * swallowed, so the stages parsed before it are returned and cached.
 */
package com.ralvovia.app.fiqh

import android.content.Context
import org.json.JSONObject

/** Loads and parses the Hajj & Umrah step-by-step guide, caching the result. */
object ManasikSteps {

    private const val ASSET = "content/manasik_steps.json"
    private var cache: List<ManasikStage>? = null

    fun load(ctx: Context): List<ManasikStage> {
        // A cached list, even an empty one, is returned without rereading the asset.
        cache?.let { return it }
        val out = mutableListOf<ManasikStage>()
        runCatching {
            val raw = ctx.assets.open(ASSET).bufferedReader().use { it.readText() }
            val arr = JSONObject(raw).getJSONArray("stages")
            for (i in 0 until arr.length()) {
                val s = arr.getJSONObject(i)
                val steps = mutableListOf<ManasikStep>()
                // A stage with no steps array gets an empty step list, and missing strings become
                // empty.
                s.optJSONArray("steps")?.let { sa ->
                    for (j in 0 until sa.length()) {
                        val t = sa.getJSONObject(j)
                        steps += ManasikStep(
                            t.optString("title", "").trim(),
                            t.optString("body", "").trim(),
                            t.optString("note", "").trim(),
                        )
                    }
                }
                out += ManasikStage(
                    s.optString("title", "").trim(),
                    s.optString("subtitle", "").trim(),
                    steps,
                )
            }
        }
        cache = out
        return out
    }
}
