/*
 * Lists the offline content packs, each pairing a slug with its display text and a file path
 * relative to the base address.
 *
 * Downloads the pack manifest and turns it into per-slug size and hash records, and formats byte
 * counts as Arabic megabyte labels. The fetch is a blocking network call, so it belongs off the
 * main thread.
 */
package com.ralvovia.app.packs

import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.json.JSONObject

/** Content Packs — downloadable offline datasets. */
object Packs {
    const val BASE = "https://packs.example"

    /**
     * The system property noor.packs.host, when set, points both the manifest and the pack files
     * at one other server (the stub in stubs/); otherwise each keeps its own host.
     */
    private val host: String? get() = System.getProperty("noor.packs.host")
    val manifestBase: String get() = host ?: BASE
    val contentBase: String get() = (host ?: "https://content.example") + "/"

    /**
     * The slug is the key that manifest entries are matched by.
     */
    data class Pack(val slug: String, val title: String, val note: String, val file: String)

    val all = listOf(
        Pack("tafsir", "التفسير الميسر", "تفسير كل آية من القرآن — مجمع الملك فهد", "packs/tafsir.json"),
        Pack("hadith", "الأحاديث المشروحة", "٣٢٧٠ حديثاً بشرحها ودرجتها — HadeethEnc", "packs/hadith.json"),
        Pack("manasik", "مناسك الحج والعمرة", "د. سعيد بن علي بن وهف القحطاني — IslamHouse", "packs/manasik.json"),
        Pack("fiqh", "الفقه الميسر", "رسالة في الفقه الميسر — د. صالح بن غانم السدلان (IslamHouse)", "packs/fiqh.json"),
    )
}

/** Live manifest fetch → map[slug] → Meta. Returns empty on failure. */
fun fetchManifest(): Map<String, Meta> = try {
    // Both timeouts are twelve seconds, so a stalled server fails into the empty map.
    val conn = (URL("${Packs.manifestBase}/manifest.json").openConnection() as HttpURLConnection).apply {
        connectTimeout = 12000; readTimeout = 12000
    }
    val json = conn.inputStream.bufferedReader().use { it.readText() }
    conn.disconnect()
    val arr = JSONObject(json).getJSONArray("packs")
    buildMap { for (i in 0 until arr.length()) {
        val o = arr.getJSONObject(i)
        // Missing fields fall back to zero and an empty string, and a repeated slug keeps its last
        // entry.
        put(o.getString("slug"), Meta(o.optLong("bytes", 0), o.optString("sha256", "")))
    } }
} catch (e: Exception) { emptyMap() }

/**
 * Formatting example: 5,242,880 bytes gives 5.0, shown as ٥٫٠ ميجا, while anything from 10 MB up
 * is rounded to a whole number.
 */
fun mbText(bytes: Long): String {
    val mb = bytes / 1_048_576.0
    // Arabic-Indic digits and decimal separator
    val s = String.format(Locale.US, if (mb >= 10) "%.0f" else "%.1f", mb)
        .map { c -> when {
            c in '0'..'9' -> ('٠' + (c - '0'))
            c == '.' -> '٫'
            else -> c
        } }.joinToString("")
    return "$s ميجا"
}
