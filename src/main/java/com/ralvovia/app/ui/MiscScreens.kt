/*
 * Builds four Compose screens for the app's secondary navigation: a generic placeholder, a menu
 * that routes to other destinations, a settings page, and a static sources-and-licenses page.
 * Every screen reads its colors from LocalNoor.current and wraps its content in a Scaffold with
 * NoorTopBar above the body. SettingsScreen keeps no local state. It draws each control from the
 * Settings value it is given and writes changes through Prefs on a coroutine, so a change only
 * shows once the caller recomposes it with a new Settings. Navigation goes only through the
 * NavHostController passed in, either by route string or by popping the back stack.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.ralvovia.app.R
import com.ralvovia.app.data.Arabic
import com.ralvovia.app.data.Prefs
import com.ralvovia.app.data.Settings
import com.ralvovia.app.audio.Reciters
import kotlinx.coroutines.launch

/**
 * Shows a titled bar whose back action pops the back stack, over a body that centers the note text
 * in all the remaining space. It holds no state, so any route can reuse it with just two strings.
 */
@Composable
fun PlaceholderScreen(nav: NavHostController, title: String, note: String) {
    val c = LocalNoor.current
    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.fillMaxSize().padding(pad)) {
            NoorTopBar(title, onBack = { nav.popBackStack() })
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(note, color = c.muted, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

@Composable
fun MoreScreen(nav: NavHostController) {
    val c = LocalNoor.current
    // Each pair maps a visible label to the route string handed to nav.navigate. The route must
    // exist in the NavHost graph, because navigating to an unknown route throws. The order here is
    // the order on screen.
    val items = listOf(
        "المواقيت والأذان" to "prayer",
        "الأحاديث" to "hadith",
        "مناسك الحج والعمرة" to "manasik",
        "رمضان" to "ramadan",
        "السبحة" to "tasbih",
        "المحفوظات" to "bookmarks",
        "البحث" to "search",
        "حزم المحتوى" to "packs",
        "الإعدادات" to "settings",
        "عن التطبيق والمصادر" to "about",
    )
    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.fillMaxSize().padding(pad)) {
            // No onBack is passed here, unlike the other screens in this file, so this bar is
            // built without a back action.
            NoorTopBar("المزيد")
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp),
            ) {
                // Modifier order matters for each tile. clip comes before background and border so
                // both follow the rounded corners. clickable comes before the inner padding, so
                // the whole 16dp-padded tile takes the tap, not just the text. The text has
                // weight(1f), which pushes the chevron to the far end of the row.
                items.forEach { (label, key) ->
                    Row(
                        Modifier.fillMaxWidth().padding(bottom = 8.dp)
                            .clip(RoundedCornerShape(14.dp)).background(c.surface)
                            .border(1.dp, c.line, RoundedCornerShape(14.dp))
                            .clickable { nav.navigate(key) }
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(label, color = c.text, style = MaterialTheme.typography.titleMedium,
                            modifier = Modifier.weight(1f))
                        // The chevron has a null content description, so accessibility services
                        // skip it and the label alone carries the meaning.
                        Icon(painterResource(R.drawable.ic_ms_chevron_left), null, Modifier.size(18.dp), tint = c.muted)
                    }
                }
            }
        }
    }
}

/**
 * Lays out the appearance grid, the Mushaf font grid, two font-size sliders and the audio options.
 * Every control compares against a Settings field and writes a new value under a matching Settings
 * key.
 */
@Composable
fun SettingsScreen(nav: NavHostController, settings: Settings, prefs: Prefs) {
    val c = LocalNoor.current
    // Writes run in this composition-bound scope, so a setSetting still in flight is cancelled if
    // the screen leaves composition.
    val scope = rememberCoroutineScope()

    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.fillMaxSize().padding(pad)) {
            NoorTopBar("الإعدادات", onBack = { nav.popBackStack() })
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp),
            ) {
                SectionLabel("المظهر")

                // theme grid
                NoorCard {
                    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // chunked(3) splits the theme list into rows of up to three, and
                        // weight(1f) shares each row's width among its tiles. With seven themes,
                        // for example, the rows hold 3, 3 and 1 tiles, and the last tile spans its
                        // whole row.
                        NoorThemes.chunked(3).forEach { row ->
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                row.forEach { opt ->
                                    val selected = opt.id == settings.theme
                                    // Each tile is drawn in the option's own colors from opt.c, so
                                    // it previews that theme rather than the current one. The
                                    // border is 2dp in c.gold for the selected theme and 1dp in
                                    // the option's line color otherwise.
                                    Box(
                                        Modifier.weight(1f)
                                            .clip(RoundedCornerShape(10.dp))
                                            .background(opt.c.surface)
                                            .then(if (selected) Modifier.border(2.dp, c.gold, RoundedCornerShape(10.dp))
                                                  else Modifier.border(1.dp, opt.c.line, RoundedCornerShape(10.dp)))
                                            .clickable {
                                                // Only the stored setting changes here. The gold
                                                // border moves once settings.theme comes back equal
                                                // to opt.id.
                                                scope.launch { prefs.setSetting(Settings.KEY_THEME, opt.id) }
                                            }
                                            .padding(10.dp),
                                    ) {
                                        Row(Modifier.fillMaxWidth(),
                                            verticalAlignment = Alignment.CenterVertically) {
                                            // A 36 by 22dp swatch fades horizontally from the
                                            // option's surface color to its bg color.
                                            Box(Modifier.size(width = 36.dp, height = 22.dp)
                                                .clip(RoundedCornerShape(4.dp))
                                                .background(Brush.horizontalGradient(listOf(opt.c.surface, opt.c.bg))))
                                            Spacer(Modifier.width(8.dp))
                                            Text(opt.ar, color = opt.c.text,
                                                fontWeight = if (selected) FontWeight.Bold else FontWeight.SemiBold,
                                                fontSize = 13.sp, modifier = Modifier.weight(1f), maxLines = 1)
                                            // The check icon appears only on the selected tile,
                                            // alongside the bold label, so the selection is marked
                                            // twice.
                                            if (selected) {
                                                Icon(painterResource(R.drawable.ic_ms_check), null,
                                                    Modifier.size(16.dp), tint = c.gold)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                SectionLabel("خط المصحف")
                NoorCard {
                    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Uses the same three-per-row grid as the themes. Here the tiles share the
                        // current palette and differ only in the font each label is drawn in.
                        MushafVariant.ALL.chunked(3).forEach { row ->
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                row.forEach { opt ->
                                    val selected = opt.id == settings.mushafVariant
                                    // heightIn comes after padding, so the minimum applies to the
                                    // inner area: 44dp of content plus 10dp above and below gives
                                    // tiles at least 64dp tall.
                                    Box(
                                        Modifier.weight(1f)
                                            .clip(RoundedCornerShape(10.dp))
                                            .background(c.surface2)
                                            .then(if (selected) Modifier.border(2.dp, c.gold, RoundedCornerShape(10.dp))
                                                  else Modifier.border(1.dp, c.line, RoundedCornerShape(10.dp)))
                                            .clickable { scope.launch { prefs.setSetting(Settings.KEY_MUSHAF_VARIANT, opt.id) } }
                                            .padding(10.dp)
                                            .heightIn(min = 44.dp),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        // QuranFont.forVariant(opt.id) picks the font, so each
                                        // label is a sample of its own variant.
                                        Text(
                                            opt.ar, color = c.text,
                                            fontFamily = FontFamily(QuranFont.forVariant(opt.id)),
                                            fontWeight = FontWeight.SemiBold,
                                            fontSize = 14.sp,
                                            maxLines = 1,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                SectionLabel("حجم خط المصحف · ${Arabic.toArabicDigits(settings.quranFontSize)}")
                NoorCard {
                    // The slider is driven by the stored value, so the thumb moves only as new
                    // settings arrive. Each change is truncated with toInt: dragging to 25.8
                    // stores 25. The range keeps stored sizes between 18 and 38.
                    Slider(
                        value = settings.quranFontSize.toFloat(),
                        onValueChange = { scope.launch { prefs.setSetting(Settings.KEY_QURAN_FONT, it.toInt()) } },
                        valueRange = 18f..38f,
                        modifier = Modifier.padding(8.dp),
                    )
                }

                SectionLabel("حجم خط الواجهة · ${Arabic.toArabicDigits(settings.uiFontSize)}")
                NoorCard {
                    // Follows the same pattern as the Mushaf slider, limited to 14 through 24. For
                    // example, 19.6 is stored as 19, and the label above then shows 19 through
                    // Arabic.toArabicDigits.
                    Slider(
                        value = settings.uiFontSize.toFloat(),
                        onValueChange = { scope.launch { prefs.setSetting(Settings.KEY_UI_FONT, it.toInt()) } },
                        valueRange = 14f..24f,
                        modifier = Modifier.padding(8.dp),
                    )
                }

                SectionLabel("الصوت")
                NoorCard {
                    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        Text("القارئ", color = c.text, style = MaterialTheme.typography.bodyMedium)
                        // Reciters sit two per row. The selected one changes background, border
                        // color and text color, but its border stays 1dp wide, so tiles keep the
                        // same size when the selection moves.
                        Reciters.ALL.chunked(2).forEach { row ->
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                row.forEach { opt ->
                                    val selected = opt.id == settings.reciter
                                    Row(
                                        Modifier.weight(1f)
                                            .clip(RoundedCornerShape(10.dp))
                                            .background(if (selected) c.goldSoft else c.surface2)
                                            .border(1.dp, if (selected) c.gold else c.line, RoundedCornerShape(10.dp))
                                            .clickable { scope.launch { prefs.setSetting(Settings.KEY_RECITER, opt.id) } }
                                            .padding(horizontal = 12.dp, vertical = 10.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Text(opt.ar, color = if (selected) c.gold else c.text,
                                            fontWeight = if (selected) FontWeight.Bold else FontWeight.SemiBold,
                                            fontSize = 13.sp, modifier = Modifier.weight(1f), maxLines = 1)
                                    }
                                }
                            }
                        }

                        // A 1dp full-width rule in the line color separates the reciter picker
                        // from the download toggle.
                        Box(Modifier.fillMaxWidth().height(1.dp).background(c.line))

                        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                            Column(Modifier.weight(1f)) {
                                Text("التنزيل داخل التطبيق", color = c.text, style = MaterialTheme.typography.bodyMedium)
                                Text("يتيح التنزيل واستعادة الجلسة", color = c.muted, style = MaterialTheme.typography.labelMedium)
                            }
                            // The switch reflects settings.inAppDownload and writes the tapped
                            // state straight to Prefs. It flips visually only after the new
                            // Settings comes back.
                            Switch(
                                checked = settings.inAppDownload,
                                onCheckedChange = { scope.launch { prefs.setSetting(Settings.KEY_IN_APP_DOWNLOAD, it) } },
                                colors = SwitchDefaults.colors(checkedThumbColor = c.bg, checkedTrackColor = c.gold),
                            )
                        }
                        wifiOnlyAudioContent(c, settings, scope, prefs)()

                        // The gold listener button exists only while in-app download is on, so
                        // turning the switch off removes it from the layout.
                        if (settings.inAppDownload) {
                            Box(
                                Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp))
                                    .background(c.gold).noorTap()
                                    .padding(vertical = 12.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text("🎧 فتح مستمع التطبيق", color = c.bg,
                                    fontWeight = FontWeight.Bold, fontSize = 14.sp)
                            }
                        }
                    }
                }

                // A trailing gap keeps the last card from sitting flush against the bottom of the
                // scrolled area.
                Spacer(Modifier.height(10.dp))
            }
        }
    }
}

/**
 * A static credits page: no state is read or written, and nav is used only to pop back.
 */
@Composable
fun AboutScreen(nav: NavHostController) {
    val c = LocalNoor.current
    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.fillMaxSize().padding(pad)) {
            NoorTopBar("عن التطبيق والمصادر", onBack = { nav.popBackStack() })
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp),
            ) {
                // Credits card for the primary sources.
                NoorCard {
                    // Each aboutBlock takes a heading and a source description, and the order of
                    // the calls is the order shown.
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        Text("المصادر", color = c.gold, fontWeight = FontWeight.Bold)
                        aboutBlock("المصحف الشريف", "هورس الحجازي (مجمع الملك فهد)")
                        aboutBlock("أوقات الصلاة",
                            "Aladhan.com (Umm Al-Qura) — مع دعم محلي في وضع الأوفلاين")
                        aboutBlock("مناسك الحج والعمرة", "بوابة وزارة الشؤون الإسلامية السعودية")
                        aboutBlock("ترجمة معاني القرآن", "sample-dev/quran-multilang (مرجع في وضع الأوفلاين)")
                        aboutBlock("معالم مكة والمدينة", "نصوص عربية مدمجة (وضع أوفلاين)")
                        aboutBlock("التفسير العربي", "مَعين (موسوعة المعرفة / almaany.com)")
                        aboutBlock("أسماء السور (APK صغير)",
                            "الأسماء محفوظة داخل التطبيق لتقليل الحجم")
                        aboutBlock("الأحاديث، الجوالات وأسئلة العلم (إضافات)", "موسوعة نور الإسلام")
                    }
                }

                SectionLabel("المصادر والتراخيص")
                NoorCard {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        aboutSnippetRow("تطبيق نور", "GPL-3.0")
                        aboutSnippetRow("Jetpack Compose / Material 3", "Apache-2.0")
                        aboutSnippetRow("Room / WorkManager / Hilt", "Apache-2.0")
                        aboutSnippetRow("DataStore", "Apache-2.0")
                        aboutSnippetRow("Coil", "Apache-2.0")
                        aboutSnippetRow("OkHttp", "Apache-2.0")
                        aboutSnippetRow("skedgo.tar.bz2 (web assets فقط)", "Apache-2.0")
                    }
                }

                // Leaves the same bottom gap as the settings page, so the last card clears the end
                // of the scroll.
                Spacer(Modifier.height(10.dp))
            }
        }
    }
}
