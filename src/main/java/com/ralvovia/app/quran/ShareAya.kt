/*
 * Shares the captured aya. It fills SharePayload with the aya text, a caption naming the sura and
 * aya number, and the chosen Quran font. It then clears the selection and opens the share route.
 */
package com.ralvovia.app.quran

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.Aya
import com.ralvovia.app.data.Settings
import com.ralvovia.app.data.Sura
import com.ralvovia.app.ui.SharePayload

internal class ShareAya(private val aya: Aya, private val settings: Settings, private val nav: NavHostController, private val suras: MutableState<Map<Int, Sura>>, private val selected: MutableState<Aya?>) : () -> Unit {
    override fun invoke() {
        // An unknown sura leaves the name in the caption empty, while the aya number still goes
        // through Arabic.toArabicDigits.
        SharePayload.set("ayah", aya.text, "سورة ${suras.value[aya.sura]?.name ?: ""} — الآية ${Arabic.toArabicDigits(aya.aya)}", settings.quranFont)
        selected.value = null; nav.navigate("share")
    }
}
