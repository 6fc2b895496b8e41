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
import com.ralvovia.app.fiqh.FiqhScreen
import com.ralvovia.app.hadith.HadithHomeScreen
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
            composable("home") { NoorAppHomeEntry(nav, settings)(this, it) }
            composable("quran") { QuranRoute(nav, settings, prefs)(this, it) }
            // Braced segments are path arguments, so navigating to "quran/12" lands here while
            // plain "quran" matches the route above.
            composable("quran/{page}") { QuranRouteContent(nav, settings, prefs)(this, it) }
            composable("index") { IndexRouteContent(nav)(this, it) }
            composable("bookmarks") { BookmarksRouteContent(nav)(this, it) }
            composable("adhkar") { AdhkarListRouteContent(nav)(this, it) }
            composable("adhkar/{id}") { AdhkarChapterRouteContent(nav)(this, it) }
            composable("qibla") { QiblaRouteContent(nav, settings, prefs)(this, it) }
            composable("prayer") { PrayerScreen(nav, settings, prefs) }
            composable("tasbih") { NoorAppTasbihEntry(settings, prefs, nav)(this, it) }
            composable("search") { NoorAppSearchEntry(nav)(this, it) }
            composable("packs") { NoorAppPacksEntry(nav)(this, it) }
            composable("audio/{sura}/{name}") { AudioRoute(nav, settings, prefs)(this, it) }
            composable("manasik") { ManasikRoute(nav)(this, it) }
            composable("manasik/book") { ManasikBookRoute(nav)(this, it) }
            composable("fiqh") { FiqhScreen(nav) }
            composable("ramadan") { RamadanRoute(nav, settings)(this, it) }
            composable("hadith") { HadithBooksRoute(nav)(this, it) }
            // Routes under "hadith" are told apart by literal segments and segment count, for
            // example "hadith/cat/5" versus "hadith/5".
            composable("hadith/book/{slug}") { HadithListRoute(nav)(this, it) }
            composable("hadith/book/{slug}/{serial}") { HadithDetailRoute(nav)(this, it) }
            composable("hadith/home") { HadithHomeScreen(nav) }
            composable("hadith/cat/{id}") { HadithCategoryRoute(nav)(this, it) }
            composable("hadith/{id}") { HadithDetailByIdRoute(nav)(this, it) }
            composable("tafsir/{sura}/{aya}") { TafsirRouteContent(nav)(this, it) }
            composable("settings") { SettingsRouteContent(nav, settings, prefs)(this, it) }
            composable("share") { ShareRouteContent(nav, settings)(this, it) }
            composable("about") { AboutRouteContent(nav)(this, it) }
            composable("more") { MoreRouteContent(nav)(this, it) }
        }
    }
}
