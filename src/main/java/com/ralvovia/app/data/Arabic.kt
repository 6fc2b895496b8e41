/*
 * Normalizes Arabic text for matching and converts Western digits to Arabic-Indic ones.
 */
package com.ralvovia.app.data

object Arabic {
    private val DIACRITICS = Regex("[\u0610-\u061A\u064B-\u065F\u0670\u06D6-\u06ED\u0640]")
    /**
     * Strips marks, folds letter variants to one form, collapses whitespace runs, then trims.
     */
    fun plain(input: String): String =
        DIACRITICS.replace(input, "")
            .replace('أ', 'ا').replace('إ', 'ا').replace('آ', 'ا').replace('ٱ', 'ا')
            .replace('ى', 'ي').replace('ة', 'ه').replace('ؤ', 'و').replace('ئ', 'ي')
            .replace(Regex("\\s+"), " ").trim()
    private val AR_DIGITS = charArrayOf('٠','١','٢','٣','٤','٥','٦','٧','٨','٩')
    /**
     * Adding each digit's value to 0x0660 gives the same characters as AR_DIGITS, e.g. '7' becomes
     * '٧'.
     */
    fun toArabicDigits(s: String) = s.map { if (it in '0'..'9') (it - '0' + 0x0660).toChar() else it }.joinToString("")
    fun toArabicDigits(n: Int) = n.toString().map { if (it in '0'..'9') AR_DIGITS[it - '0'] else it }.joinToString("")
}
