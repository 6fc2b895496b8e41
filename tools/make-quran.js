/*
 * Builds content/quran.json, the asset that Importer.importBundled reads, from two npm packages
 * that tools/prepare-android.sh unpacks at pinned versions: quran-json (the Uthmani text, sura
 * names and types; CC BY-SA 4.0) and quran-meta (page, juz and revelation order of the Hafs mushaf;
 * MIT).
 *   node tools/make-quran.js <folder holding quran-json/ and quran-meta/> <output file>
 */
const fs = require("fs");
const path = require("path");

const [dir, out] = process.argv.slice(2);
const hafs = require(path.resolve(dir, "quran-meta/lib_cjs/index.cjs")).createHafs();
const chapter = (n, lang = "") =>
  JSON.parse(fs.readFileSync(path.join(dir, "quran-json/dist/chapters", lang, `${n}.json`), "utf8"));

// The fold of NoorSearch.normalise, through Arabic.plain: marks and tatweel gone, letter variants
// in one form, punctuation to spaces, whitespace runs collapsed.
const fold = (t) => t.replace(/[\u0610-\u061A\u064B-\u065F\u0670\u06D6-\u06ED\u0640]/g, "")
  .replace(/[أإآٱ]/g, "ا").replace(/[ىئ]/g, "ي").replace(/ة/g, "ه").replace(/ؤ/g, "و")
  .replace(/[^\p{L}\p{N} ]/gu, " ").replace(/\s+/g, " ").trim();

const basmala = chapter(1).verses[0].text;
const suras = [];
const ayas = [];
for (let n = 1; n <= 114; n++) {
  const c = chapter(n);
  suras.push({
    n, name: c.name, tname: c.transliteration, ename: chapter(n, "en").translation,
    ayas: c.total_verses, type: c.type === "meccan" ? "Meccan" : "Medinan",
    order: hafs.getSurahMeta(n).surahOrder,
  });
  for (const v of c.verses) {
    // Aya 1 of every sura but the first and the ninth opens with the basmala, which the reader's
    // splitBasmala lifts into the sura's header.
    const t = v.id === 1 && n !== 1 && n !== 9 ? `${basmala} ${v.text}` : v.text;
    // q is the aya's 0-based index in mushaf order, the one Home's verse of the day looks up.
    ayas.push({ s: n, a: v.id, t, n: fold(t), p: hafs.findPage(n, v.id), j: hafs.findJuz(n, v.id), q: ayas.length });
  }
}
fs.mkdirSync(path.dirname(out), { recursive: true });
fs.writeFileSync(out, JSON.stringify({ suras, ayas }));
console.log(`make-quran: ${suras.length} suras, ${ayas.length} ayas`);
