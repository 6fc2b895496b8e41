/*
 * Builds the app's navigation shell: one NavHost holds five tab routes, a few plain destinations,
 * and a prayer reminder route that takes a parameter. The current back stack entry drives both
 * whether the custom bottom bar is shown and which tab is highlighted. Tapping a tab navigates
 * with state saving and restoring, so each tab keeps its own history. The home screen reaches
 * reminders by putting the prayer name into the route path.
 */
package com.ralvovia.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.lifecycleScope
import com.ralvovia.app.data.Importer
import com.ralvovia.app.prayer.AdhanScheduler
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.ui.LocalNoor

/**
 * The route must equal a route declared in the NavHost below; icon is a drawable resource id, and
 * label serves as both visible text and content description.
 */
internal data class Tab(val route: String, val label: String, val icon: Int)
/**
 * The list order sets the order of items in the bar, and its routes are the only ones on which the
 * bar appears.
 */
private val tabs = listOf(
    Tab("home", "الرئيسية", R.drawable.ic_ms_home),
    Tab("quran", "المصحف", R.drawable.ic_ms_menu_book),
    Tab("adhkar", "الأذكار", R.drawable.ic_ms_auto_awesome),
    Tab("qibla", "القبلة", R.drawable.ic_ms_explore),
    Tab("more", "المزيد", R.drawable.ic_ms_more_vert),
)

/**
 * The launcher activity; its content is rtlAppContent, the right-to-left app root. On start it
 * seeds the database from the bundled Quran and arms the adhan alarms.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { Importer.importBundled(applicationContext) }
        AdhanScheduler.scheduleAll(applicationContext)
        setContent(content = rtlAppContent)
    }
}

/** Root of the app: a scaffold with the navigation graph and, on top-level tabs, a bottom bar. */
@Composable
fun NoorApp(
    settings: Settings,
    prefs: Prefs,
    openPage: Int = 0,
) {
    val navController = rememberNavController()
    // A positive openPage (the launching intent's "reader" extra) opens the Quran at that page.
    LaunchedEffect(openPage) { if (openPage > 0) navController.navigate("quran/$openPage") }
    /**
     * Observing the entry as state recomposes this function on every navigation, so the bar's
     * visibility and its highlight follow the destination.
     */
    val backStack by navController.currentBackStackEntryAsState()
    /**
     * This is the declared pattern, such as "reminder/{prayer}", not the filled-in path; it is
     * null before any entry exists.
     */
    val current = backStack?.destination?.route
    /**
     * Only exact tab routes match, so on "reminder/{prayer}" or "azkar" the bar is hidden.
     */
    val showBar = current in tabs.map { it.route }

    Scaffold(
        bottomBar = {
            if (showBar) {
                val c = LocalNoor.current
                // Custom bottom bar: gold top border and a gold indicator line under the active tab.
                Column(Modifier.fillMaxWidth().background(c.surface)) {
                    // Thin gold rule along the top edge of the bar.
                    Box(
                        Modifier.fillMaxWidth().height(1.5.dp).background(c.gold),
                    )
                    Row(
                        Modifier.fillMaxWidth().height(62.dp).padding(horizontal = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        tabs.forEach { t ->
                            val selected = current == t.route
                            // weight(1f) gives the five tabs equal widths across the row.
                            Column(
                                Modifier.weight(1f)
                                    .clip(RoundedCornerShape(10.dp))
                                    .clickable(onClick = NoorAppNavigateTab(navController, t))
                                    .padding(vertical = 6.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Icon(
                                    painter = painterResource(t.icon),
                                    contentDescription = t.label,
                                    modifier = Modifier.size(22.dp),
                                    tint = if (selected) c.primary else c.muted,
                                )
                                Spacer(Modifier.height(3.dp))
                                Text(
                                    t.label,
                                    color = if (selected) c.primary else c.muted,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                                Spacer(Modifier.height(3.dp))
                                // The indicator is always laid out at 18×2 dp and only made
                                // transparent when unselected, so item heights stay the same for
                                // every tab.
                                Box(
                                    Modifier.width(18.dp).height(2.dp)
                                        .background(if (selected) c.gold else Color.Transparent),
                                )
                            }
                        }
                    }
                }
            }
        },
    ) { inner ->
        NavHost(
            navController = navController,
            startDestination = "home",
            modifier = Modifier.padding(inner),
            builder = NoorAppNavHost(navController, settings, prefs),
        )
    }
}

/**
 * A thin wrapper that hands the NavHostController to the ui MoreScreen so it can navigate on its
 * own.
 */
@Composable
internal fun MoreScreen(nav: NavHostController) {
    com.ralvovia.app.ui.MoreScreen(nav)
}
