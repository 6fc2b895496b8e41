/*
 * Registers every app screen as a route in a navigation graph, wiring each route string to a
 * composable that receives the shared controller and, where needed, the settings and prefs
 * objects. Because the class is a function on a graph builder, it can be passed wherever a builder
 * lambda is expected, and one call adds all destinations.
 */
package com.ralvovia.app

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.prayer.PrayerScreen

/**
 * Keeping nav, settings and prefs as fields lets every destination lambda share the same
 * instances.
 */
class NoorAppNavHost(
    val nav: NavHostController,
    val settings: Settings,
    val prefs: Prefs
) : (NavGraphBuilder) -> Unit {
    override operator fun invoke(builder: NavGraphBuilder) {
        with(builder) {
            composable("home") { homeScreen(nav, settings) }
            composable("quran") { quranScreen(nav, settings, prefs) }
            // Braced segments are path arguments, so navigating to "quran/12" lands here while
            // plain "quran" matches the route above.
            composable("quran/{page}") { quranPageScreen(nav, settings, prefs) }
            composable("index") { indexScreen(nav) }
            composable("bookmarks") { bookmarksScreen(nav) }
            composable("adhkar") { adhkarScreen(nav) }
            composable("adhkar/{id}") { adhkarDetailScreen(nav) }
            composable("qibla") { qiblaScreen(nav, settings, prefs) }
            composable("prayer") { PrayerScreen(nav, settings, prefs) }
            composable("tasbih") { tasbihScreen(settings, prefs, nav) }
            composable("search") { searchScreen(nav) }
            composable("packs") { packsScreen(nav) }
            composable("audio/{sura}/{name}") { audioScreen(nav, settings, prefs) }
            composable("manasik") { manasikScreen(nav) }
            composable("manasik/book") { manasikBookScreen(nav) }
            composable("ramadan") { ramadanScreen(nav, settings) }
            composable("hadith") { hadithScreen(nav) }
            // Routes under "hadith" are told apart by literal segments and segment count, for
            // example "hadith/cat/5" versus "hadith/5".
            composable("hadith/book/{slug}") { hadithBookScreen(nav) }
            composable("hadith/book/{slug}/{serial}") { hadithBookSerialScreen(nav) }
            composable("hadith/cat/{id}") { hadithCatScreen(nav) }
            composable("hadith/{id}") { hadithDetailScreen(nav) }
            composable("tafsir/{sura}/{aya}") { tafsirScreen(nav) }
            composable("settings") { settingsScreen(nav, settings, prefs) }
            composable("share") { shareScreen(nav, settings) }
            composable("about") { aboutScreen(nav) }
            composable("more") { moreScreen(nav) }
        }
    }
}
