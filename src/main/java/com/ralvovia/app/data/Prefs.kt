/*
 * Stores the app's user settings as typed keys in the preferences store reached through
 * context.store. Each setter writes its keys through edit, and flow maps the stored preferences
 * into one Settings value each time the data changes. Key names are fixed in K, so renaming one
 * leaves data saved under the old name unread.
 */
package com.ralvovia.app.data

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The single preferences DataStore, noor_prefs, attached to every Context. */
private val Context.store by preferencesDataStore(name = "noor_prefs")

class Prefs(private val context: Context) {

    /**
     * Each key's name and type must match what was written earlier, or stored values are read as
     * missing and flow falls back to the defaults.
     */
    private object K {
        val theme = stringPreferencesKey("theme")
        val quranFontSize = intPreferencesKey("quran_font_size")
        val quranFont = stringPreferencesKey("quran_font_family")
        val uiFontSize = intPreferencesKey("ui_font")
        val lastPage = intPreferencesKey("last_page")
        val reciter = stringPreferencesKey("reciter")
        val wifiOnly = booleanPreferencesKey("wifi_only_audio")
        /**
         * Coordinates are kept as Float, so they keep only about seven significant digits.
         */
        val lat = floatPreferencesKey("lat")
        val lon = floatPreferencesKey("lon")
        val city = stringPreferencesKey("city")
        val method = stringPreferencesKey("calc_method")
        val madhab = stringPreferencesKey("madhab")
        val adhanEnabled = booleanPreferencesKey("adhan_enabled")
        val adhanSound = stringPreferencesKey("adhan_sound")
        val tasbihTotal = intPreferencesKey("tasbih_total")
        val tasbihToday = intPreferencesKey("tasbih_today")
        val tasbihDay = stringPreferencesKey("tasbih_day")
        val inAppDownload = booleanPreferencesKey(Settings.KEY_IN_APP_DOWNLOAD)
    }

    // Missing keys fall back to the defaults below.
    val flow: Flow<Settings> = context.store.data.map { p ->
        Settings(
            p[K.theme] ?: "system",
            p[K.quranFontSize] ?: 23,
            p[K.quranFont] ?: "qpc",
            p[K.uiFontSize] ?: 16,
            p[K.lastPage] ?: 1,
            p[K.reciter] ?: "102",
            p[K.wifiOnly] ?: true,
            p[K.lat] ?: 30.0444f,
            p[K.lon] ?: 31.2357f,
            p[K.city] ?: "القاهرة",
            p[K.method] ?: "egyptian",
            p[K.madhab] ?: "shafi",
            p[K.adhanEnabled] ?: true,
            p[K.adhanSound] ?: "cc0_b",
            p[K.tasbihTotal] ?: 0,
            p[K.tasbihToday] ?: 0,
            p[K.tasbihDay] ?: "",
            p[K.inAppDownload] ?: false,
        )
    }

    /**
     * Setters store values as given with no range or format checks, so flow returns whatever was
     * last written.
     */
    suspend fun setTheme(v: String) = edit { it[K.theme] = v }
    suspend fun setQuranFontSize(v: Int) = edit { it[K.quranFontSize] = v }
    suspend fun setQuranFont(v: String) = edit { it[K.quranFont] = v }
    suspend fun setUiFont(v: Int) = edit { it[K.uiFontSize] = v }
    suspend fun setLastPage(v: Int) = edit { it[K.lastPage] = v }
    suspend fun setReciter(v: String) = edit { it[K.reciter] = v }
    suspend fun setWifiOnly(v: Boolean) = edit { it[K.wifiOnly] = v }
    /**
     * All three keys change in one edit, so a collector of flow never sees new coordinates paired
     * with the old city.
     */
    suspend fun setLocation(lat: Float, lon: Float, city: String) = edit {
        it[K.lat] = lat; it[K.lon] = lon; it[K.city] = city
    }
    suspend fun setMethod(v: String) = edit { it[K.method] = v }
    suspend fun setMadhab(v: String) = edit { it[K.madhab] = v }
    suspend fun setAdhanEnabled(v: Boolean) = edit { it[K.adhanEnabled] = v }
    suspend fun setAdhanSound(v: String) = edit { it[K.adhanSound] = v }
    /**
     * The running total, today's count and its day change together in one edit, so they always
     * stay consistent.
     */
    suspend fun setTasbih(total: Int, today: Int, day: String) = edit {
        it[K.tasbihTotal] = total; it[K.tasbihToday] = today; it[K.tasbihDay] = day
    }

    /** Writes one setting under its Settings.KEY_* name, typed by the value: String, Int or Boolean. */
    suspend fun setSetting(key: String, value: Any) = edit {
        when (value) {
            is String -> it[stringPreferencesKey(key)] = value
            is Int -> it[intPreferencesKey(key)] = value
            is Boolean -> it[booleanPreferencesKey(key)] = value
        }
    }

    /**
     * Runs block inside the store's edit transaction, so its changes are saved together once it
     * returns, and none are saved if it throws.
     */
    suspend fun edit(block: (MutablePreferences) -> Unit) {
        context.store.edit { block(it) }
    }
}
