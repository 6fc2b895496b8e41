/*
 * Renders the attribution and license list for the app's text, data, fonts, icons and audio
 * sources as one Text, using the shared theme colors.
 */
package com.ralvovia.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class AboutCreditsContent(private val colors: NoorColors) {
  @Composable
  fun ColumnScope.Content() {
    // The raw string keeps each bullet on its own line, and trimIndent removes the shared leading
    // indentation and the blank first and last lines so the bullets start flush. Adding a source
    // means adding a line inside this literal.
    Text(
      """
      • نص القرآن: quran-json (Uthmani، عن quranenc.com) — CC BY-SA 4.0
      • بيانات الصفحات والأجزاء: quran-meta — MIT
      • التفسير الميسر: quranenc.com — مجمع الملك فهد لطباعة المصحف الشريف
      • الأحاديث: HadeethEnc.com — بإسناد المصدر ومنع التعديل
      • الأذكار: حصن المسلم — د. سعيد بن علي بن وهف القحطاني — IslamHouse
      • الفقه: رسالة في الفقه الميسر — د. صالح السدلان — IslamHouse
      • المناسك: مناسك الحج والعمرة في الإسلام — د. سعيد القحطاني — IslamHouse
      • مواقيت الصلاة: مكتبة adhan — MIT
      • التلاوات: mp3quran.net
      • خط المصحف: مجمع الملك فهد لطباعة المصحف الشريف (QPC Hafs) — يُستخدم كما هو بلا تعديل
      • Amiri Quran: رخصة OFL 1.1 — الخط التاني للمصحف
      • خط الواجهة: IBM Plex Sans Arabic — رخصة OFL 1.1 (IBM)
      • الأيقونات: Material Icons — Apache 2.0
      """.trimIndent(),
      color = colors.text,
      style = MaterialTheme.typography.bodyMedium,
    )
  }
}
