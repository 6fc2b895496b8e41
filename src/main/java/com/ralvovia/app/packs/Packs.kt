/*
 * Lists the offline content packs, each pairing a slug with its display text and a file path
 * relative to the base address.
 */
package com.ralvovia.app.packs

/** Content Packs — downloadable offline datasets. */
object Packs {
    const val BASE = "https://packs.example"

    /**
     * The slug is the key that manifest entries are matched by.
     */
    data class Pack(val slug: String, val title: String, val note: String, val file: String)

    val all = listOf(
        Pack("tafsir", "التفسير الميسر", "تفسير كل آية من القرآن — مجمع الملك فهد", "packs/tafsir.json"),
        Pack("hadith", "الأحاديث المشروحة", "٣٢٧٠ حديثاً بشرحها ودرجتها — HadeethEnc", "packs/hadith.json"),
        Pack("manasik", "مناسك الحج والعمرة", "د. سعيد بن علي بن وهف القحطاني — IslamHouse", "packs/manasik.json"),
    )
}
