/*
 * Builds a scrollable style gallery that shows the app's design tokens and sample components in
 * one column. It reads type, spacing and palette from composition locals and keeps the selected
 * theme in remembered state. A row of theme chips is drawn first, followed by a fixed sequence of
 * titled sections, each given only the tokens it draws with. ThemePicker is the only section
 * handed themeState. The chip row reads that state's value, so it recomposes whenever the value
 * changes.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralvovia.ui.theme.LocalNoorColors
import com.ralvovia.ui.theme.LocalNoorSpace
import com.ralvovia.ui.theme.LocalNoorType
import com.ralvovia.ui.theme.NoorTheme

/**
 * لوحة الأنماط، تُعرض كاملةً داخل **عمود تمرير واحد**.
 */
@Composable
internal fun StyleSheetScreen() {
    // These three values come from the nearest enclosing providers and are passed down explicitly
    // to every section below.
    val type = LocalNoorType.current
    val space = LocalNoorSpace.current
    val palette = LocalNoorColors.current
    // الثيم المختار داخل المعرض.
    val themeState = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(NoorTheme.NIGHT) }

    // Padding comes after verticalScroll, so the side inset applies to the scrolled content while
    // the scroll viewport itself fills the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = space.screen.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // مسافة علوية.
        Spacer(Modifier.height(14.dp))

        // الثيمات — يُبرَز المختار منها.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each theme entry gets one chip, and weight(1f) splits the row width equally. For
            // example, four entries in a 348dp row leave three 6dp gaps, so each chip is (348 −
            // 18) / 4 = 82.5dp wide.
            for (t in NoorTheme.entries) {
                val sel = t == themeState.value
                val shape = RoundedCornerShape(12.dp)
                // Clip comes before background so the fill follows the rounded corners. The
                // selected chip uses an accent fill with a transparent border, and the others use
                // the base surface with a hairline border.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(34.dp)
                        .clip(shape)
                        .background(if (sel) palette.accent else palette.surfaceBase)
                        .border(1.dp, if (sel) Color.Transparent else palette.hair, shape)
                        .wrapContentSize(Alignment.Center),
                ) {
                    // The text colour is paired with the chip fill: onAccent sits on accent, and
                    // textSecondary sits on the base surface.
                    Text(
                        text = t.labelAr,
                        color = if (sel) palette.onAccent else palette.textSecondary,
                        style = type.label,
                    )
                }
            }
        }

        // Sections are drawn top to bottom in this order, each with its title and a content
        // lambda.
        Section("الألوان") { Colors(palette, type) }
        Section("الخطوط") { Fonts(type, palette) }
        Section("المسافات والحواف") { Spacing(space, palette, type) }
        Section("الأزرار") { Buttons(palette, type) }
        Section("الشرائح") { Slides(palette, type) }
        Section("الكروت") { Cards(palette, space, type) }
        Section("صفوف القائمة") { ListRows(palette, type) }
        Section("التقدّم") { Progress(palette) }
        Section("بلاطات سريعة") { QuickTiles(palette, type) }
        Section("شريط المواقيت") { PrayerBar(palette, type) }
        Section("حلقة الصلاة") { PrayerRing(palette, type) }
        Section("الحالات") { States(palette, type) }
        Section("الأشرطة العلوية") { TopBars(palette, type) }
        Section("شريط التنقل") { NavBar(palette, type) }
        Section("شريط المصحف") { MushafBar(palette, type) }
        Section("ورد اليوم") { DailyWird(palette, type) }
        Section("بطاقة آية + تفسير") { VerseCard(palette, type) }
        Section("عدّاد التسبيح") { TasbihCounter(palette, type) }
        Section("الصوت") { Sound(palette, type) }
        Section("اختيار الثيم") { ThemePicker(palette, type, themeState) }
        Section("حجم خط المصحف") { MushafFontSize(palette, type) }
        Section("القبلة") { Qibla(palette, type) }
        Section("الحالات") { Statuses(palette, type) }
        Section("\u062e\u0644\u0641\u064a\u0629 \u0627\u0644\u062c\u0650\u0631\u0650\u0647") { Backdrop(palette, type) }

        // The trailing space keeps the last section from sitting flush against the bottom edge
        // when the column is scrolled to its end.
        Spacer(Modifier.height(40.dp))
    }
}
