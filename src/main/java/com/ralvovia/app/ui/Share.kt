/*
 * Builds and sends share content, either as plain text or as a 1080×1920 PNG card. shareAsImage
 * calls renderShareCard, which draws the frame, stars, wordmark, body, divider, reference and
 * footer onto one bitmap in that order, then writes it to a fixed cache file that FileProvider
 * exposes. fitLayout sizes the body text; for kind "ayah" it uses the typeface from
 * typefaceForQuran and the shrunken marks from markSpans. Every call overwrites the same cache
 * file, so only the latest card exists.
 */
package com.ralvovia.app.ui

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan

import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat

import com.ralvovia.app.R

import java.io.File
import kotlin.math.cos
import kotlin.math.sin

// Quranic marks drawn smaller and raised on the share card.
private val SHARE_MARKS = setOf('\u06df', '\u06ed', '\u0670', '\u06e5', '\u06e6')

/** Shares the text, followed by the reference when there is one. */
fun shareAsText(ctx: Context, text: String, reference: String) {
    // A blank reference (empty or whitespace only) leaves the text alone; otherwise a blank line
    // separates text and reference.
    val body = if (reference.isNotBlank()) text + "\n\n" + reference else text
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, body)
    }
    ctx.startActivity(Intent.createChooser(intent, "مشاركة"))
}

/** Renders the card to a PNG in the cache and opens the system share sheet
 *  with it through the FileProvider. */
fun shareAsImage(ctx: Context, kind: String, text: String, reference: String, fontKey: String, dark: Boolean) {
    val file = renderShareCard(ctx, kind, text, reference, fontKey, dark)
    // The authority must match the FileProvider declared for the app, and the file must lie under
    // one of its configured paths, or getUriForFile throws.
    val authority = ctx.packageName + ".fileprovider"
    val uri = FileProvider.getUriForFile(ctx, authority, file)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, uri)
        // Setting clipData alongside the read-grant flag lets the grant reach the app picked in
        // the chooser, not only the chooser itself.
        clipData = ClipData.newRawUri("noor", uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    ctx.startActivity(Intent.createChooser(intent, "مشاركة كصورة"))
}

/** Draws the card (gold frame, stars, wordmark, size-fitted body text and the
 *  reference) and saves it as share/noor-share.png in the cache. */
fun renderShareCard(ctx: Context, kind: String, text: String, reference: String, fontKey: String, dark: Boolean): File {
    // Portrait card in pixels; ARGB_8888 takes 4 bytes per pixel, about 8.3 MB, until it is
    // recycled below.
    val w = 1080; val h = 1920
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val cv = Canvas(bmp)
    val bg = if (dark) 0xFF0E1A15.toInt() else 0xFFFFFFFF.toInt()
    cv.drawColor(bg)
    val ink = if (dark) 0xFFEDE6D3.toInt() else 0xFF14231C.toInt()
    val sub = if (dark) 0xFF9EAF9F.toInt() else 0xFF5E6E62.toInt()
    // Outer and inner frame
    val gold = 0xFFB08A3E.toInt()
    val pFrame = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; color = gold; strokeWidth = 7f
    }
    cv.drawRect(38f, 38f, w - 38f, h - 38f, pFrame)
    // The same paint is reused, so the outer frame must be drawn before the stroke is thinned for
    // the inner frame, which is inset from 38 to 56.
    pFrame.strokeWidth = 2.5f
    cv.drawRect(56f, 56f, w - 56f, h - 56f, pFrame)
    // corner + top stars (8-point, gold)
    val pStar = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = gold; style = Paint.Style.FILL }
    // Corner stars are centred on the outer frame's corners, so they sit over the frame line.
    for ((cx, cy) in listOf(38f to 38f, (w - 38f) to 38f, 38f to (h - 38f), (w - 38f) to (h - 38f))) {
        star8(cv, cx, cy, 26f, 11f, pStar)
    }
    star8(cv, w / 2f, 150f, 22f, 9f, pStar)
    // Wordmark
    val word = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = gold; textSize = 46f; textAlign = Paint.Align.CENTER
        typeface = Typeface.create("serif", Typeface.BOLD)
    }
    cv.drawText("نور", w / 2f, 232f, word)

    // Body: Quran font with raised marks for ayahs, plain serif otherwise,
    // shrunk to fit and centred vertically between the wordmark and the divider.
    val bodyTop = 320f; val bodyBot = h - 340f
    val bodyPad = 120f
    val typeface = if (kind == "ayah") typefaceForQuran(ctx, fontKey) else Typeface.create("serif", Typeface.NORMAL)
    // The body box is 840 wide (1080 minus 120 padding on each side) and 1260 tall (from 320 down
    // to 1580).
    val layout = fitLayout(text, kind, typeface, ink, (w - bodyPad * 2).toInt(), (bodyBot - bodyTop).toInt())
    // Centres the layout in that box: a layout 900 tall gives ty = 320 + (1260 − 900) / 2 = 500.
    val ty = bodyTop + ((bodyBot - bodyTop) - layout.height) / 2f
    cv.save(); cv.translate(bodyPad, ty); layout.draw(cv); cv.restore()

    // Decorative divider + reference
    val rule = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = gold; strokeWidth = 2f }
    cv.drawLine(w / 2f - 90f, h - 300f, w / 2f + 90f, h - 300f, rule)
    if (reference.isNotBlank()) {
        val refTp = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = ink; textSize = 38f; textAlign = Paint.Align.CENTER; this.typeface = Typeface.create("serif", Typeface.NORMAL) }
        val refLayout = StaticLayout.Builder.obtain(reference, 0, reference.length, refTp, (w - bodyPad * 2).toInt())
            .setAlignment(Layout.Alignment.ALIGN_CENTER).setTextDirection(TextDirectionHeuristics.RTL)
            .setLineSpacing(0f, 1.3f).build()
        // The reference starts at y 1650, just under the divider at 1620, and wraps to the same
        // 840 width as the body.
        cv.save(); cv.translate(bodyPad, h - 270f); refLayout.draw(cv); cv.restore()
    }
    // Bottom wordmark
    val foot = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = sub; textSize = 28f; textAlign = Paint.Align.CENTER; this.typeface = Typeface.create("serif", Typeface.NORMAL) }
    cv.drawText("نور — المصحف والأذكار", w / 2f, h - 110f, foot)

    val dir = File(ctx.cacheDir, "share").apply { mkdirs() }
    val out = File(dir, "noor-share.png")
    // use closes the stream before the bitmap is recycled, so the pixels stay valid while compress
    // writes them.
    out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    bmp.recycle()
    return out
}

// Chosen mushaf font, falling back to serif when it can't be loaded.
private fun typefaceForQuran(ctx: Context, fontKey: String): Typeface =
    try {
        // Only "amiri" selects amiri_quran; any other key, including "qpc", gets uthmanic_hafs. A
        // null result or any thrown error falls back to serif.
        ResourcesCompat.getFont(ctx, if (fontKey == "amiri") R.font.amiri_quran else R.font.uthmanic_hafs) ?: Typeface.SERIF
    } catch (e: Throwable) {
        Typeface.SERIF
    }

// Largest text size from 74 down to 24 whose centred RTL layout fits within [height].
private fun fitLayout(text: String, kind: String, typeface: Typeface, ink: Int, width: Int, height: Int): StaticLayout {
    // Tries 26 sizes, from 74 down to 24 in steps of 2, and returns the first layout whose height
    // fits.
    var size = 74f
    while (size >= 24f) {
        val tp = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ink; textSize = size; textAlign = Paint.Align.CENTER
            this.typeface = typeface
        }
        val body = if (kind == "ayah") markSpans(text, size) else text
        val layout = StaticLayout.Builder.obtain(body, 0, body.length, tp, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setTextDirection(TextDirectionHeuristics.RTL)
            .setLineSpacing(0f, 1.55f).setIncludePad(false).build()
        // Height includes the 1.55 line-spacing multiplier, but font padding is off, so only the
        // lines themselves are measured.
        if (layout.height <= height) return layout
        size -= 2f
    }
    // nothing fits: use the smallest size anyway
    val tp = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ink; textSize = 24f; textAlign = Paint.Align.CENTER
        this.typeface = typeface
    }
    val body = if (kind == "ayah") markSpans(text, 24f) else text
    return StaticLayout.Builder.obtain(body, 0, body.length, tp, width)
        .setAlignment(Layout.Alignment.ALIGN_CENTER)
        .setTextDirection(TextDirectionHeuristics.RTL)
        .setLineSpacing(0f, 1.55f).setIncludePad(false).build()
}

/**
 * Each mark character gets two one-character spans, which shrink it to 55% and raise it as
 * superscript. SPAN_EXCLUSIVE_EXCLUSIVE keeps these spans from spreading over text inserted next
 * to them.
 */
private fun markSpans(text: String, size: Float): Spanned {
    val sb = SpannableString(text)
    for (i in text.indices) {
        if (text[i] in SHARE_MARKS) {
            sb.setSpan(
                RelativeSizeSpan(0.55f), i, i + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            sb.setSpan(
                SuperscriptSpan(), i, i + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }
    return sb
}

private fun star8(cv: Canvas, cx: Float, cy: Float, rOuter: Float, rInner: Float, paint: Paint) {
    val path = Path()
    // Sixteen vertices 22.5° apart alternate between the outer and inner radius, giving eight
    // points. Starting at −90° puts the first point straight up, because canvas y grows downward.
    for (i in 0 until 16) {
        val r = if (i % 2 == 0) rOuter else rInner
        val a = Math.toRadians(-90.0 + i * 22.5)
        val x = cx + r * cos(a).toFloat()
        val y = cy + r * sin(a).toFloat()
        if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
    }
    path.close()
    cv.drawPath(path, paint)
    // centre disc
    cv.drawOval(RectF(cx - rInner * 0.5f, cy - rInner * 0.5f, cx + rInner * 0.5f, cy + rInner * 0.5f), paint)
}
