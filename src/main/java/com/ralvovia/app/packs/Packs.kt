/*
 * Lists the offline content packs, each pairing a slug with its display text and a file path
 * relative to the base address.
 */
package com.ralvovia.app.packs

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
