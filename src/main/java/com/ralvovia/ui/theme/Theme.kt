/*
 * Builds the app's theming. Six named palettes are made from #AARRGGBB strings through p and hex,
 * and each is paired with a copy that carries four extra colours. paletteOf maps the NoorTheme
 * values to those copies. The NoorTheme composable picks a palette, with an explicit argument
 * taking priority, and publishes it with type, spacing and motion objects through static
 * composition locals. It forces right-to-left layout and wraps content in MaterialTheme, using a
 * colour scheme, shapes and typography derived from those same objects. Helpers outside that flow
 * convert ASCII digits to Arabic-Indic ones and give cards a palette-dependent edge: a top
 * highlight line on dark palettes and a real shadow on light ones.
 */
package com.ralvovia.ui.theme

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvovia.app.R

/**
 * ════════════════════════════════════════════════════════════════════════
 *  نـور · Noor — Design System
 * ════════════════════════════════════════════════════════════════════════
 *
 *   • Palettes             — ألوان الثيمات
 *   • LocalNoor*           — CompositionLocals للوصول بدون Theme.X لكل مكوّن
 *   • NoorTheme(...)       — يربط MaterialTheme + يضبط RTL دائمًا
 *   • noorCardShadow(...)  — ظل مُقسَّم للثيمين
 */

// ──────────────────────────────────────────────────────────────────────
//  PALETTES
// ──────────────────────────────────────────────────────────────────────

// يبني NoorPalette من قيم hex نصية (#AARRGGBB)؛ inset اختياري
private fun p(
    isDark: Boolean,
    bg: String,
    bg2: String,
    s1: String,
    s2: String,
    s3: String,
    hair: String,
    hair2: String,
    t1: String,
    t2: String,
    t3: String,
    acc: String,
    acc2: String,
    onAcc: String,
    accSoft: String,
    info: String,
    infoSoft: String,
    ok: String,
    okSoft: String,
    danger: String,
    glow: String,
    scrim: String,
    alpha: Float,
    inset: String?,
): NoorPalette = NoorPalette(
    isDark = isDark,
    bgBase = hex(bg),
    bgElev = hex(bg2),
    surfaceBase = hex(s1),
    surfaceRaised = hex(s2),
    surfaceSunken = hex(s3),
    hair = hex(hair),
    hairStrong = hex(hair2),
    textPrimary = hex(t1),
    textSecondary = hex(t2),
    textTertiary = hex(t3),
    accent = hex(acc),
    accentBright = hex(acc2),
    onAccent = hex(onAcc),
    accentSoft = hex(accSoft),
    info = hex(info),
    infoSoft = hex(infoSoft),
    success = hex(ok),
    successSoft = hex(okSoft),
    danger = hex(danger),
    glow = hex(glow),
    scrim = hex(scrim),
    patternAlpha = alpha,
    insetHighlight = if (inset != null) hex(inset) else null,
)

/**
 * Besides being one of the six themes, this palette is the fallback for LocalNoorColors when
 * nothing provides one, and NightExtra is derived from it. Read directly, its extra colours stay
 * at whatever NoorPalette gives them when p does not set them.
 */
val NightPalette = p(
    isDark = true,
    bg       = "#FF070A12",
    bg2      = "#FF0A0F1A",
    s1       = "#FF0F1523",
    s2       = "#FF151C2C",
    s3       = "#FF1B2436",
    hair     = "#13FFFFFF",
    hair2    = "#24FFFFFF",
    t1       = "#FFF3EEE4",
    t2       = "#FF98A2B6",
    t3       = "#FF68718A",
    acc      = "#FFE5B678",
    acc2     = "#FFF5D9AE",
    onAcc    = "#FF1B1305",
    accSoft  = "#24E5B678",
    info     = "#FF5A82C8",
    infoSoft = "#295A82C8",
    ok       = "#FF6FB394",
    okSoft   = "#246FB394",
    danger   = "#FFD8796A",
    glow     = "#29E5B678",
    scrim    = "#CC070A12",
    alpha    = 0.055f,
    inset    = "#0DFFFFFF",
)

/**
 * copy keeps every field of NightPalette and replaces only the four extra colours. paletteOf hands
 * out this copy, so code under NoorTheme(NIGHT) that reads extraColor1 to extraColor4 sees these
 * values, while code holding NightPalette itself does not.
 */
private val NightExtra = NightPalette.copy(
    extraColor1 = Color(0xFFDCD5C6),
    extraColor2 = Color(0xFFD2A46E),
    extraColor3 = Color(0xFF5E6A87),
    extraColor4 = Color(0xFF596581)
)

/**
 * isDark false sends this palette through lightColorScheme and makes noorCardShadow draw a real
 * shadow. Because inset is null, p leaves insetHighlight null.
 */
val DawnPalette = p(
    isDark = false,
    bg       = "#FFF4EFE3",
    bg2      = "#FFFAF6EC",
    s1       = "#FFFFFFFF",
    s2       = "#FFFBF6EA",
    s3       = "#FFF3ECDC",
    hair     = "#171B170E",
    hair2    = "#291B170E",
    t1       = "#FF191C24",
    t2       = "#FF5C6376",
    t3       = "#FF6E6857",
    acc      = "#FFA06A26",
    acc2     = "#FF8A5A1E",
    onAcc    = "#FFFFF8EC",
    accSoft  = "#1AA06A26",
    info     = "#FF2B4878",
    infoSoft = "#1A2B4878",
    ok       = "#FF3E7A60",
    okSoft   = "#1A3E7A60",
    danger   = "#FFB4564A",
    glow     = "#21A06A26",
    scrim    = "#CCF4EFE3",
    alpha    = 0.050f,
    inset    = null,
)

/**
 * Light counterpart of NightExtra and the value paletteOf returns for DAWN; like every Extra copy,
 * it differs from its base only in the four extra colours.
 */
private val DawnExtra = DawnPalette.copy(
    extraColor1 = Color(0xFF20232B),
    extraColor2 = Color(0xFF905F22),
    extraColor3 = Color(0xFF968868),
    extraColor4 = Color(0xFF9A8D6E)
)

/**
 * A dark palette, so it goes through darkColorScheme and gets the inset line in noorCardShadow.
 * Its noiseAlpha of 0.060 is the highest of the six palettes.
 */
val EmeraldPalette = p(
    isDark = true,
    bg       = "#FF05100C",
    bg2      = "#FF071711",
    s1       = "#FF0B1A14",
    s2       = "#FF102420",
    s3       = "#FF16302A",
    hair     = "#13FFFFFF",
    hair2    = "#24FFFFFF",
    t1       = "#FFEAF2ED",
    t2       = "#FF93ACA2",
    t3       = "#FF64807A",
    acc      = "#FF6FBF9A",
    acc2     = "#FFA8E0C6",
    onAcc    = "#FF04140D",
    accSoft  = "#246FBF9A",
    info     = "#FF6C9BD6",
    infoSoft = "#266C9BD6",
    ok       = "#FF8FD3B0",
    okSoft   = "#248FD3B0",
    danger   = "#FFD07A6C",
    glow     = "#296FBF9A",
    scrim    = "#CC05100C",
    alpha    = 0.060f,
    inset    = "#0DFFFFFF",
)

/**
 * Returned by paletteOf for EMERALD; extraColor2 holds the same value as this palette's accent.
 */
private val EmeraldExtra = EmeraldPalette.copy(
    extraColor1 = Color(0xFFD5E2DB),
    extraColor2 = Color(0xFF6FBF9A),
    extraColor3 = Color(0xFF50746C),
    extraColor4 = Color(0xFF4B6D65)
)

/**
 * Shares hair and the inset string with the other dark palettes, so its card top line matches
 * theirs; hair2 is the one hairline value it does not share.
 */
val InkPalette = p(
    isDark = true,
    bg       = "#FF0A0A14",
    bg2      = "#FF0D0D1A",
    s1       = "#FF14131F",
    s2       = "#FF1B1A29",
    s3       = "#FF232234",
    hair     = "#13FFFFFF",
    hair2    = "#26FFFFFF",
    t1       = "#FFF1EDE4",
    t2       = "#FF9A96A8",
    t3       = "#FF6B6779",
    acc      = "#FFD8B26A",
    acc2     = "#FFF0DCAE",
    onAcc    = "#FF191203",
    accSoft  = "#24D8B26A",
    info     = "#FF7B86C8",
    infoSoft = "#267B86C8",
    ok       = "#FF7FB79C",
    okSoft   = "#247FB79C",
    danger   = "#FFD2796E",
    glow     = "#29D8B26A",
    scrim    = "#CC0A0A14",
    alpha    = 0.050f,
    inset    = "#0DFFFFFF",
)

/**
 * Returned for INK; as with EmeraldExtra, extraColor2 repeats the palette's accent.
 */
private val InkExtra = InkPalette.copy(
    extraColor1 = Color(0xFFD9D4C8),
    extraColor2 = Color(0xFFD8B26A),
    extraColor3 = Color(0xFF6E638E),
    extraColor4 = Color(0xFF695F88)
)

// رمضان ليل — بنفسجي
val RamadanPalette = p(
    isDark = true,
    bg       = "#FF120E26",
    bg2      = "#FF171234",
    s1       = "#FF1B1540",
    s2       = "#FF241C4E",
    s3       = "#FF2C2359",
    hair     = "#13FFFFFF",
    hair2    = "#24FFFFFF",
    t1       = "#FFF7F0E4",
    t2       = "#FFBCB0D0",
    t3       = "#FF9A8FB4",
    acc      = "#FFEFC98A",
    acc2     = "#FFF7DFB0",
    onAcc    = "#FF241703",
    accSoft  = "#24EFC98A",
    info     = "#FF8E9FE0",     // indigo خافت فوق البنفسجي
    infoSoft = "#298E9FE0",
    ok       = "#FF7FC3A0",
    okSoft   = "#247FC3A0",
    danger   = "#FFE08677",
    glow     = "#29EFC98A",
    scrim    = "#CC120E26",
    alpha    = 0.050f,
    inset    = "#0DFFFFFF",
)

/**
 * Returned for RAMADAN. Because extraColor3 and extraColor4 are equal, any UI that tells them
 * apart shows no difference under this theme.
 */
private val RamadanExtra = RamadanPalette.copy(
    extraColor1 = Color(0xFFF0E4CE),
    extraColor2 = Color(0xFFE3BC7C),
    extraColor3 = Color(0xFF8B7FA8),
    extraColor4 = Color(0xFF8B7FA8)    // same as extra3
)

// ── رمضان نهار · مهدّأ ─────────────────────────────────────────────────
val RamadanDayPalette = p(
    isDark = false,
    bg       = "#FFF3E4CF",
    bg2      = "#FFFBF2E4",
    s1       = "#FFFFFBF4",
    s2       = "#FFFDF6EA",
    s3       = "#FFEFDFC7",
    hair     = "#17241A16",
    hair2    = "#29241A16",
    t1       = "#FF241A16",
    t2       = "#FF6B5B52",
    t3       = "#FF715F51",
    acc      = "#FF8A5A16",
    acc2     = "#FF74490F",
    onAcc    = "#FFFFFAF0",
    accSoft  = "#1A8A5A16",
    info     = "#FF3A4E86",
    infoSoft = "#1A3A4E86",
    ok       = "#FF36684E",
    okSoft   = "#1A36684E",
    danger   = "#FF964B3F",
    glow     = "#1F8A5A16",
    scrim    = "#CCF3E4CF",
    alpha    = 0.050f,
    inset    = null,
)

/**
 * Returned for RAMADAN_DAY, where extraColor3 and extraColor4 are also equal. RamadanDayPalette is
 * light, so cards under this theme get the shadow rather than the top line.
 */
private val RamadanDayExtra = RamadanDayPalette.copy(
    extraColor1 = Color(0xFF2A1F19),
    extraColor2 = Color(0xFF7A4E12),
    extraColor3 = Color(0xFF8A7A6A),
    extraColor4 = Color(0xFF8A7A6A)
)

/**
 * The when over NoorTheme is exhaustive with no else branch, so a new theme value will not compile
 * until it is mapped here. Every branch returns the Extra copy, never the bare public palette.
 */
fun paletteOf(theme: NoorTheme): NoorPalette = when (theme) {
    NoorTheme.NIGHT       -> NightExtra
    NoorTheme.DAWN        -> DawnExtra
    NoorTheme.EMERALD     -> EmeraldExtra
    NoorTheme.INK         -> InkExtra
    NoorTheme.RAMADAN     -> RamadanExtra
    NoorTheme.RAMADAN_DAY -> RamadanDayExtra   // رمضان نهار مهدّأ
}

// ──────────────────────────────────────────────────────────────────────
//  TYPOGRAPHY
// ──────────────────────────────────────────────────────────────────────

val Plex = FontFamily(
    Font(R.font.plex_regular,  FontWeight.Normal),
    Font(R.font.plex_medium,   FontWeight.Medium),
    Font(R.font.plex_semibold, FontWeight.SemiBold),
    Font(R.font.plex_bold,     FontWeight.Bold),
)

/**
 * Registers only the Normal weight. st defaults to Plex, so Naskh applies only where a caller
 * passes fam explicitly.
 */
val Naskh = FontFamily(
    Font(R.font.naskh_regular, FontWeight.Normal),
)

// TextStyle مختصر: الحجم وارتفاع السطر والتباعد بوحدة sp، والاتجاه ContentOrRtl
internal fun st(
    size: Double,
    lh: Double,
    w: FontWeight,
    tr: Double = 0.0,
    fam: FontFamily = Plex,
): TextStyle = TextStyle(
    fontFamily = fam, fontWeight = w, fontSize = size.sp,
    lineHeight = lh.sp, letterSpacing = tr.sp,
    textDirection = TextDirection.ContentOrRtl,
)

// ──────────────────────────────────────────────────────────────────────
//  COMPOSITION LOCALS
// ──────────────────────────────────────────────────────────────────────

val LocalNoorColors  = staticCompositionLocalOf { NightPalette }
/**
 * These are static locals: a change in a provided value recomposes everything below the provider,
 * not only its readers, which suits values set once at the theme root. The default lambdas run
 * only for reads with no enclosing NoorTheme.
 */
val LocalNoorType    = staticCompositionLocalOf { NoorType() }
val LocalNoorSpace   = staticCompositionLocalOf { NoorSpace() }
val LocalNoorMotion  = staticCompositionLocalOf { NoorMotion() }
/** The theme the user chose in settings, which the design-system ("2") screens take by default. */
val LocalNoorThemeChoice = staticCompositionLocalOf { NoorTheme.NIGHT }

// ──────────────────────────────────────────────────────────────────────
//  COLOR SCHEME  (للـ M3 لكي تُلوَّن العناصر الافتراضية)
// ──────────────────────────────────────────────────────────────────────

private fun NoorPalette.toColorScheme(): ColorScheme = if (isDark) {
    // Maps palette roles onto M3 slots; any role not named here keeps darkColorScheme's own
    // default. The surface containers are crossed on purpose: surfaceContainer is raised,
    // surfaceContainerHigh is sunken and surfaceContainerLow is base. Here onTertiary is onAccent,
    // while the light branch uses white.
    darkColorScheme(
        primary            = accent,
        onPrimary          = onAccent,
        primaryContainer   = accentSoft,
        onPrimaryContainer = accentBright,
        secondary          = info,
        onSecondary        = Color.White,
        secondaryContainer = infoSoft,
        tertiary           = success,
        onTertiary         = onAccent,
        tertiaryContainer  = successSoft,
        background         = bgBase,
        onBackground       = textPrimary,
        surface            = surfaceBase,
        onSurface          = textPrimary,
        surfaceVariant     = surfaceRaised,
        onSurfaceVariant   = textSecondary,
        // M3 surface containers → raised / sunken / base
        surfaceContainer      = surfaceRaised,
        surfaceContainerHigh  = surfaceSunken,
        surfaceContainerLow   = surfaceBase,
        error              = danger,
        onError            = Color.White,
        outline            = hairStrong,
        outlineVariant     = hair,
        scrim              = scrim,
    )
} else {
    // Same mapping as the dark branch except onTertiary, which is white here. Unmapped roles fall
    // back to lightColorScheme defaults.
    lightColorScheme(
        primary            = accent,
        onPrimary          = onAccent,
        primaryContainer   = accentSoft,
        onPrimaryContainer = accentBright,
        secondary          = info,
        onSecondary        = Color.White,
        secondaryContainer = infoSoft,
        tertiary           = success,
        onTertiary         = Color.White,
        tertiaryContainer  = successSoft,
        background         = bgBase,
        onBackground       = textPrimary,
        surface            = surfaceBase,
        onSurface          = textPrimary,
        surfaceVariant     = surfaceRaised,
        onSurfaceVariant   = textSecondary,
        surfaceContainer      = surfaceRaised,
        surfaceContainerHigh  = surfaceSunken,
        surfaceContainerLow   = surfaceBase,
        error              = danger,
        onError            = Color.White,
        outline            = hairStrong,
        outlineVariant     = hair,
        scrim              = scrim,
    )
}

// ──────────────────────────────────────────────────────────────────────
//  M3 „Shapes" — نطاق dp للزوايا
// ──────────────────────────────────────────────────────────────────────

val NoorShapes = Shapes(
    extraSmall  = RoundedCornerShape(8.dp),
    small       = RoundedCornerShape(12.dp),
    medium      = RoundedCornerShape(16.dp),
    large       = RoundedCornerShape(20.dp),
    extraLarge  = RoundedCornerShape(26.dp),
)

// ──────────────────────────────────────────────────────────────────────
//  THEME ROOT COMPOSABLE
// ──────────────────────────────────────────────────────────────────────

@Composable
fun NoorTheme(
    theme: NoorTheme = NoorTheme.NIGHT,
    palette: NoorPalette? = null,       // إذا حُدِّد يُستخدم بدل paletteOf(theme)
    content: @Composable () -> Unit,
) {
    // An explicit palette wins, and theme is then ignored. With palette null, theme selects one of
    // the six Extra copies through paletteOf.
    val p = palette ?: paletteOf(theme)
    // One instance feeds both LocalNoorType and the Typography below, so Noor text styles and M3
    // component text come from the same object. This instance, along with the NoorSpace and
    // NoorMotion instances, is rebuilt on each recomposition of this function.
    val typeSystem = NoorType()

    // نُثبّت اتجاه RTL
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl,
        LocalNoorColors provides p,
        LocalNoorType provides typeSystem,
        LocalNoorSpace provides NoorSpace(),
        LocalNoorMotion provides NoorMotion(),
    ) {
        // MaterialTheme sits inside the provider, so its content sees both the RTL direction and
        // the Noor locals. Some Noor styles fill two M3 slots: h3 serves headlineSmall and
        // titleLarge, and label serves titleSmall and labelLarge. Shapes are the fixed NoorShapes
        // for every palette.
        MaterialTheme(
            colorScheme = p.toColorScheme(),
            shapes      = NoorShapes,
            typography  = Typography(
                displayLarge   = typeSystem.displayXl,
                displayMedium  = typeSystem.displayMd,
                displaySmall   = typeSystem.displaySm,
                headlineLarge  = typeSystem.h1,
                headlineMedium = typeSystem.h2,
                headlineSmall  = typeSystem.h3,
                titleLarge     = typeSystem.h3,
                titleMedium    = typeSystem.title,
                titleSmall     = typeSystem.label,
                bodyLarge      = typeSystem.body,
                bodyMedium     = typeSystem.bodySm,
                bodySmall      = typeSystem.caption,
                labelLarge     = typeSystem.label,
                labelMedium    = typeSystem.micro,
                labelSmall     = typeSystem.footnote,
            ),
            content = content,
        )
    }
}

// ──────────────────────────────────────────────────────────────────────
//  HELPERS / DIGITS
// ──────────────────────────────────────────────────────────────────────

/**
 * يحوِّل الأرقام 0-9 إلى ٠١٢٣٤٥٦٧٨٩ — لـ RTL numerals بالكامل.
 * الفاصلة تتحوّل إلى ٬ ونقطة عشرية إلى ٫.
 */
fun String.toArabicDigits(): String = buildString {
    // Maps one character at a time, so the output is always as long as the input. Only ASCII 0-9,
    // comma and period change, and every comma and period is converted, including ones used as
    // plain punctuation. For example, "1,234.5" becomes "١٬٢٣٤٫٥" and "v2" becomes "v٢"; an empty
    // string returns empty.
    this@toArabicDigits.forEach { ch ->
        append(
            when (ch) {
                '0' -> '٠'; '1' -> '١'; '2' -> '٢'; '3' -> '٣'; '4' -> '٤'
                '5' -> '٥'; '6' -> '٦'; '7' -> '٧'; '8' -> '٨'; '9' -> '٩'
                ',' -> '٬'   // thousands separator
                '.' -> '٫'   // decimal separator
                else -> ch
            }
        )
    }
}

// ──────────────────────────────────────────────────────────────────────
//  CARD SHADOW (theme-aware)
//   • dark   → inset highlight line فقط
//   • light  → ظل
// ──────────────────────────────────────────────────────────────────────

fun Modifier.noorCardShadow(
    pal: NoorPalette,
    shape: Shape,
): Modifier = if (pal.isDark) {
    // الليل: بلا ظل — رسم إضافي للـ inset highlight
    this.drawWithContent {
        // Content is drawn first so the line paints over it. The 1dp stroke is centred 0.5dp below
        // the top, so it fills the band from 0 to 1dp; at density 2 that is y = 1px with a 2px
        // stroke, covering pixels 0 to 2. The shape parameter is used only by the light branch,
        // and a dark palette with a null insetHighlight draws only the content.
        drawContent()
        // inset top glint line (1dp stroke at 0.5dp from the top edge)
        pal.insetHighlight?.let { glint ->
            drawLine(
                color       = glint,
                start       = Offset(0f, 0.5.dp.toPx()),
                end         = Offset(size.width, 0.5.dp.toPx()),
                strokeWidth = 1.dp.toPx(),
            )
        }
    }
} else {
    // الفجر: ظل حقيقي
    this.shadow(
        elevation    = 6.dp,
        shape        = shape,
        ambientColor = Color(0xFF261E0E),
        spotColor    = Color(0xFF261E0E),
    )
}

// ──────────────────────────────────────────────────────────────────────
//  BG HELPERS — noorScreenBackground (يعيد المُعدِّل كما هو)
// ──────────────────────────────────────────────────────────────────────

@Composable
fun Modifier.noorScreenBackground(palette: NoorPalette = LocalNoorColors.current): Modifier = this

/**
 * Android's parseColor accepts #RRGGBB or #AARRGGBB and returns an ARGB int, which the Compose
 * Color(Int) constructor takes as is. An unparseable string throws IllegalArgumentException, and
 * since every palette is a top-level val, the error would surface when this file's values are
 * first initialised.
 */
private fun hex(v: String) = Color(AndroidColor.parseColor(v))
