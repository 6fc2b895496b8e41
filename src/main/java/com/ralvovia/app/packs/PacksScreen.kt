/*
 * Shows the content packs on a Compose screen, works out which are installed, and downloads pack
 * files with progress tracking and an optional SHA-256 check. PacksScreen holds the state:
 * installed flags, per-slug progress, the slug being worked on, a message and manifest metadata.
 * It passes these MutableState holders to refreshInstalled and installClick so that background
 * coroutines can update the UI. PackCard draws one pack from that state, and download streams a
 * pack into a temporary file that it returns.
 */
package com.ralvovia.app.packs

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralvovia.app.data.NoorDb
import com.ralvovia.app.ui.LocalNoor
import com.ralvovia.app.ui.NoorCard
import com.ralvovia.app.ui.NoorTopBar
import com.ralvovia.app.ui.SectionLabel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * شاشة حزم المحتوى: تعرض الحزم وحالة تثبيتها، وتنزّلها مع تتبّع التقدم.
 */
@Composable
fun PacksScreen(nav: NavHostController) {
    val ctx = LocalContext.current
    val c = LocalNoor.current
    val scope = rememberCoroutineScope()
    val db = remember { NoorDb.get(ctx) }
    // Each state is kept as its MutableState holder so that helpers running in coroutines can
    // write to it. The `by` delegates beside them only read the current value during composition.
    val installedState = remember { mutableStateOf<Map<String, Boolean>>(emptyMap()) }
    val installed by installedState
    // This is a snapshot map keyed by pack slug. A missing key means no download with known
    // progress is running for that pack, so its card falls through to the other states.
    val progress = remember { mutableStateMapOf<String, Int>() }
    val msgState = remember { mutableStateOf("") }
    val msg by msgState
    // Holds the slug of the pack currently being worked on, or null. While it is non-null, the
    // download row on every card is disabled, so only one install runs at a time.
    val busyState = remember { mutableStateOf<String?>(null) }
    val busy by busyState
    val metaState = remember { mutableStateOf<Map<String, Meta>>(emptyMap()) }

    // Runs once when the screen enters composition. Installed flags are read first, so cards can
    // show their state before the manifest arrives. Until then metaState stays an empty map.
    LaunchedEffect(Unit) {
        refreshInstalled(ctx, db, installedState)
        metaState.value = withContext(Dispatchers.IO) { fetchPacksManifest() }
    }

    Scaffold(containerColor = c.bg) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            NoorTopBar("حزم المحتوى", "المصحف والأذكار والمواقيت داخل التطبيق", onBack = popBackStackAction(nav))
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp)) {
                Packs.all.forEach { pack ->
                    val done = installed[pack.slug] == true
                    Box(Modifier.padding(bottom = 10.dp)) {
                        NoorCard {
                            PackCard(
                                pack = pack,
                                done = done,
                                progress = progress[pack.slug],
                                busy = busy,
                                meta = metaState,
                                onDownload = installClick(pack, scope, busyState, ctx, progress, metaState, db, installedState, msgState),
                                onRemove = {
                                    scope.launch {
                                        // Clearing runs on the IO dispatcher, then the flags are
                                        // re-read so the card switches back to its download row.
                                        withContext(Dispatchers.IO) { clearPackData(pack, db, ctx) }
                                        refreshInstalled(ctx, db, installedState)
                                    }
                                },
                                onOpen = PACK_ROUTES[pack.slug]?.let { route -> { nav.navigate(route) } },
                            )
                        }
                    }
                }
                // The message appears below all cards, and only when it is non-empty.
                if (msg.isNotEmpty()) Text(msg, color = c.text, style = MaterialTheme.typography.bodyMedium)

                SectionLabel("المصادر والتراخيص")
                NoorCard {
                    Column {
                        Text("ما بيتحمّل:", color = c.text, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodySmall)
                        Spacer(Modifier.height(4.dp))
                        listOf(
                            "مكتبة المصحف بالكامل: 9 روايات (الألفاظ العثمانية + صوت الصفحة)",
                            "التفسير الميسّر، والأئمة الأربعة (اختر الإمام في الإعدادات)",
                            "أحاديث تأسيسية: الأربعين النووية، رياض الصالحين (300)، صحيح البخاري (9082)، صحيح مسلم (7080)",
                            "دروس الشيخ الحويني (18 فائدة مختارة)",
                            "ميزات جاهزة: الآيات الخمس لمكتبة المصحف، حصن المسلم، أدعية القرآن والسنة",
                            "الواحة: أذكار الخطباء والمدّاحين بأصواتهم (لم تتأثر بملفات الدقة الزائفة)",
                            "المعتمدات: أئمة المساجد (الأداء) والمساجد (الموقع) للاستخدام المجتمعي",
                            "المسموع والمصنوع يتحمّلان بالقطعة (شريحة حسب الطلب؛ لا يُحمَّل كامل المصحف لآية واحدة).",
                        ).forEach { t ->
                            Text("•  $t", color = c.textDim, style = MaterialTheme.typography.bodySmall)
                        }
                        Spacer(Modifier.height(8.dp))
                        Text("ما لا يُوزَّع ولا يُدمج\nيُستبعد عمداً: السلسلة الصوتية، سلسلة الهدى والنور، المساجد بالفيديوهات، وأذكار الأحمد والوعد الجميل (حقوق محفوظة). وأوزار الرقية تبقى فيديوهات لحفظ السياق. كبار المشايخ أئمة مساجد وحمد الدوسري قارئ المسجد النبوي رعاهم الله متاحون بتثبيت «تطبيق نور» على الأندرويد والتبديل إليهم من إعدادات الملحقات، عند توافر الأندرويد على الأجهزة المجمّعة (المنشورة). القرآن الكريم مصدره تطبيق نور. والتمويل يكفيه، بإذن الله.",
                            color = c.textDim, style = MaterialTheme.typography.bodySmall)
                        Spacer(Modifier.height(8.dp))
                        Text("سماح كامل لمصممي تطبيقات المسلمين بالاستفادة من كل محتوى تطبيق نور: قاعدة المصحف (9 روايات بالثلاث طبعات)، التفسير الميسّر والأئمة الأربعة، الأحاديث والدروس، وأصوات صفحات المصحف، نقلاً وبناء. إشارة مجانية على الأولوية لاستخدامه.",
                            color = c.text, style = MaterialTheme.typography.bodySmall)
                        Spacer(Modifier.height(10.dp))
                        Text("المصحف: مصحف المدينة UVTH — King Fahad Complex (ترخيص PODi). الألفاظ (صور الصفحات) مصحف المدينة بخط عالي الدقة، OQuran، رواية حفص. صوت الترتيل: الحصري (misc/hosary). التفسير الميسّر (muyassar) عن quran.com؛ معيار الشريعة للمواقيت عن FreeIslamicApis (CC-BY-NC-SA 4.0). المتون للاستشهاد؛ وقف على الكبار رعاهم الله: حمد الدوسري، عبدالباري الثبيتي، عبدالمحسن القاسم — عبر OQuran.",
                            color = c.textDim, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

/** Where an installed file pack is read. */
private val PACK_ROUTES = mapOf("hadith" to "hadith/home", "manasik" to "manasik/book", "fiqh" to "fiqh")

/** Works out which packs are installed: the database tables for tafsir and hadith, the files for the rest. */
internal suspend fun refreshInstalled(ctx: Context, db: NoorDb, installed: MutableState<Map<String, Boolean>>) {
    // tafsir and hadith count as installed when their tables have at least one row. A count of 0
    // marks them as not installed.
    val tafsir = withContext(Dispatchers.IO) { db.quran().tafsirCount() }
    val hadith = withContext(Dispatchers.IO) { db.quran().hadithCount() }
    // fiqh and manasik count as installed when their JSON file exists in filesDir/packs. Only
    // these four slugs appear in the map, so any other pack reads as not installed.
    val f = File(ctx.filesDir, "packs")
    installed.value = (mapOf("tafsir" to (tafsir > 0), "hadith" to (hadith > 0),
        "fiqh" to File(f, "fiqh.json").exists(),
        "manasik" to File(f, "manasik.json").exists()))
}

/**
 * One pack: its title and note, then its state: the progress while it downloads, remove (and open,
 * for the packs read as files) once installed, or the download label with its size.
 */
@Composable
private fun PackCard(
    pack: Packs.Pack, done: Boolean, progress: Int?, busy: String?, meta: MutableState<Map<String, Meta>>,
    onDownload: () -> Unit, onRemove: () -> Unit, onOpen: (() -> Unit)?,
) {
    val c = LocalNoor.current
    Column {
        Text(pack.title, color = c.text, fontWeight = FontWeight.Bold)
        Text(pack.note, color = c.muted, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(8.dp))
        // The order of these branches matters. A known percentage wins over everything else. Next
        // comes an indeterminate bar while this pack is busy without a percentage, then the
        // installed row, and last the clickable download row.
        when {
            progress != null -> LinearProgressIndicator(progress = progressFraction(progress), modifier = Modifier.fillMaxWidth())
            busy == pack.slug -> LinearProgressIndicator(Modifier.fillMaxWidth())
            done -> Row {
                Text("مثبّتة", color = c.gold, modifier = Modifier.weight(1f))
                if (onOpen != null) TextButton(onClick = onOpen) { Text("فتح", color = c.primary) }
                TextButton(onClick = onRemove) { Text("حذف", color = c.muted) }
            }
            else -> Row(Modifier.fillMaxWidth().clickable(enabled = busy == null, onClick = onDownload)) { InstallLabel(pack, c, meta) }
        }
    }
}

/** ينزّل الحزمة إلى ملف مؤقت مع تتبّع نسبة التقدم، ويتحقق من SHA-256. */
internal suspend fun download(ctx: Context, pack: Packs.Pack, m: Meta?, onProgress: (Int) -> Unit): File =
    withContext(Dispatchers.IO) {
        // The URL is Packs.contentBase with the pack's file name appended directly, so the base
        // must already end where the file name begins.
        val conn = URL(Packs.contentBase + pack.file).openConnection() as HttpURLConnection
        // Allows 20 seconds to connect and 60 seconds for each read to wait on data.
        conn.connectTimeout = 20_000; conn.readTimeout = 60_000
        conn.connect()
        // contentLength is -1 when the server sends no length. In that case the guard below skips
        // every progress report, and the card shows the indeterminate bar if its slug is busy.
        val total = conn.contentLength
        val dir = File(ctx.filesDir, "packs").apply { mkdirs() }
        // The download goes to <slug>.tmp in the same packs folder. A second download of the same
        // pack overwrites it.
        val part = File(dir, "${pack.slug}.tmp")
        conn.inputStream.use { input ->
            FileOutputStream(part).use { out ->
                val buf = ByteArray(65536)
                var got = 0L
                while (true) {
                    val n = input.read(buf)
                    if (n <= 0) break
                    out.write(buf, 0, n)
                    got += n.toLong()
                    // Percent is computed with Long arithmetic to avoid overflow on large files.
                    // For example, 32768 bytes received of 65536 total gives 100*32768/65536 = 50.
                    if (total > 0) onProgress((100 * got / total).toInt())
                }
            }
        }
        conn.disconnect()
        // يُتحقَّق من البصمة فقط إن كانت معروفة.
        val expected = m?.sha256 ?: ""
        if (expected.isNotEmpty()) {
            val md = MessageDigest.getInstance("SHA-256")
            // The file is hashed in 64 KiB chunks read back from disk, so memory use does not grow
            // with file size.
            FileInputStream(part).use { fis ->
                val b = ByteArray(65536); while (true) { val n = fis.read(b); if (n <= 0) break; md.update(b, 0, n) }
            }
            // Each byte becomes two lowercase hex digits, with a negative byte taken as unsigned;
            // for example, 0x0a gives "0a" and -1 gives "ff". Comparing with ignoreCase lets a
            // manifest hash written in uppercase still match.
            val hex = md.digest().joinToString("") { "%02x".format(it) }
            // On a mismatch the temporary file is deleted before error throws an
            // IllegalStateException carrying this message, so no bad file is left behind.
            if (!hex.equals(expected, true)) { part.delete(); error("الملف نزل ناقص أو مختلف. اتأكد من الاتصال وحاول تانى.") }
        }
        // The unrenamed temporary file is returned. The caller decides what to do with it.
        part
    }
