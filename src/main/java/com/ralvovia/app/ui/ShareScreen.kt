/*
 * Shows a preview of the content held in SharePayload and lets the user share it as text or as an
 * image. ShareScreen reads the kind, body, reference and font key from SharePayload when it
 * composes. It then picks a title label and a dark or light image background, and draws a framed
 * preview. Ayah text goes through appendMarksShare so its small marks are raised and shrunk. Both
 * ShareButtons pass the same body and reference onward, and the image path also gets the kind,
 * font key and darkBg.
 */
package com.ralvovia.app.ui

import android.content.res.Configuration
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.ralvovia.app.data.Settings

/**
 * شاشة المشاركة — تَعرض المحتوى المُمرَّر (آية/حديث/ذكر) معاينةً، وتَترك للمستخدم
 * اختيار المشاركة كنصّ أو كصورة (تَعمل دون إنترنت). المحتوى يُؤخذ من SharePayload.
 */
@Composable
fun ShareScreen(nav: NavHostController, settings: Settings) {
    val n = LocalNoor.current
    val ctx = LocalContext.current
    // These values are read from SharePayload during composition, so it must be filled before this
    // screen is navigated to.
    val kind = SharePayload.kind
    val body = SharePayload.text
    val ref = SharePayload.reference
    val fontKey = SharePayload.fontKey
    // Any theme value other than "dark" or "light" follows the system night-mode flag. This
    // decides only the background of the shared image, not the colours of this screen.
    val darkBg = when (settings.theme) { "dark" -> true; "light" -> false; else -> (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES }
    // Any kind other than "ayah" or "hadith", including an empty one, is labelled as a dhikr.
    val label = when (kind) { "ayah" -> "آية"; "hadith" -> "حديث"; else -> "ذكر" }

    Scaffold(containerColor = n.bg) { pad ->
        Column(Modifier.fillMaxSize()) {
            NoorTopBar("مشاركة $label", onBack = { nav.popBackStack() })
            Column(
                Modifier.padding(pad).fillMaxSize()
                    .verticalScroll(rememberScrollState()).padding(16.dp)
            ) {
                // ━━ معاينة ━━
                OrnateFrame(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(18.dp)) {
                        // Ayahs use the chosen Quran font at 23sp with a doubled line height,
                        // while other kinds use the default family at 18sp.
                        val shapeStyle = if (kind == "ayah") TextStyle(color = n.ink, fontSize = 23.sp, fontFamily = quranFamilyFor(fontKey), textAlign = TextAlign.Center, lineHeight = 46.sp)
                        else TextStyle(fontSize = 18.sp, lineHeight = 34.sp, color = n.ink, textAlign = TextAlign.Center)
                        // Only ayahs are split for mark styling. Other kinds are shown exactly as
                        // stored, which matches the note below that text is shared unchanged.
                        Text(text = if (kind == "ayah") AnnotatedString.Builder().apply { appendMarksShare(body, 23.sp) }.toAnnotatedString() else AnnotatedString(body), modifier = Modifier.fillMaxWidth(), style = shapeStyle)
                        // The reference line and its spacer are skipped when the reference is
                        // blank, so the frame does not end with an empty gap.
                        if (ref.isNotBlank()) { Spacer(Modifier.height(14.dp)); Text(ref, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center, color = n.primary, style = MaterialTheme.typography.labelLarge) }
                    }
                }

                Spacer(Modifier.height(20.dp))
                SectionLabel("مشاركة")
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                    ShareButton("نص", Modifier.weight(1f)) { shareAsText(ctx, body, ref) }
                    ShareButton("صورة ١٠٨٠×١٩٢٠", Modifier.weight(1f)) {
                        // Any exception while drawing or sending the image is caught and shown as
                        // a short toast instead of crashing the screen.
                        runCatching { shareAsImage(ctx, kind, body, ref, fontKey, darkBg) }
                            .onFailure { Toast.makeText(ctx, "تعذّر إنشاء الصورة", Toast.LENGTH_SHORT).show() }
                    }
                }
                Spacer(Modifier.height(14.dp))
                Text("الصورة تُرسم على الجهاز نفسه بلا إنترنت. النص يُشارَك كما هو من المصدر، بلا أي إضافة أو تعديل.", color = n.muted, style = MaterialTheme.typography.bodySmall)
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

/**
 * A rounded primary-coloured tile whose whole area is clickable. The caller's modifier comes
 * first, so a weight from the Row sizes the tile before the clip and padding are applied.
 */
@Composable
private fun ShareButton(label: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val n = LocalNoor.current
    Box(
        modifier = modifier.clip(RoundedCornerShape(12.dp)).background(n.primary).clickable(onClick = onClick).padding(vertical = 14.dp),
        contentAlignment = Alignment.Center
    ) { Text(label, color = n.onPrimary, style = MaterialTheme.typography.labelLarge) }
}

/**
 * يُلحق النص، ويَرفع علامات الضبط الصغيرة ويُصغّرها إلى ٥٥٪ من حجم الخط.
 */
private fun AnnotatedString.Builder.appendMarksShare(text: String, fs: TextUnit) {
    val marks = setOf('\u06df', '\u06ed', '\u0670', '\u06e5', '\u06e6')
    val buf = StringBuilder()
    // Plain characters are collected and appended in one run, so only the marks get their own
    // style spans.
    fun flush() { if (buf.isNotEmpty()) { append(buf.toString()); buf.clear() } }
    for (ch in text) {
        // Each mark gets its own span at 55% of the base size, so with 23sp a mark is drawn at
        // about 12.65sp and raised as a superscript. The pop in finally closes the span even if
        // the append throws.
        if (ch in marks) { flush(); val idx = pushStyle(SpanStyle(fontSize = (fs.value * 0.55f).sp, baselineShift = BaselineShift.Superscript)); try { append(ch.toString()) } finally { pop(idx) } } else buf.append(ch)
    }
    // Appends any trailing plain text that came after the last mark, or the whole string if it
    // held no marks.
    flush()
}
