/*
 * The reciters the app can play, each with the server its sura files live on.
 */
package com.ralvovia.app.audio

/** The reciter picker's option: the id as Settings.reciter stores it and the Arabic name. */
data class ReciterOption(val id: String, val ar: String)

object Reciters {
    val LIST = listOf(
        Reciter(102, "ماهر المعيقلي", "https://server12.mp3quran.net/maher/"),
        Reciter(123, "مشاري العفاسي", "https://server8.mp3quran.net/afs/"),
        Reciter(118, "محمود خليل الحصري", "https://server13.mp3quran.net/husr/"),
        Reciter(51, "عبد الباسط عبد الصمد", "https://server7.mp3quran.net/basit/"),
    )

    val ALL = LIST.map { ReciterOption(it.id.toString(), it.name) }

    /** The stored reciter, or the first one when the id is unknown. */
    fun byId(id: String): Reciter = LIST.firstOrNull { it.id.toString() == id } ?: LIST.first()

    /** The sura's file on the reciter's server: sura 2 is 002.mp3. */
    fun url(r: Reciter, sura: Int): String = r.server + "%03d.mp3".format(sura)
}
