/*
 * Room data access for Quran text, tafsir, hadith, adhkar and bookmarks: reads return ordered
 * lists or nullable single rows, searches match full-text tables and join back to base tables by
 * rowid, and bulk inserts replace rows on key conflicts. Content tables are rebuilt by calling the
 * matching clear method before its insert, while the two Flow queries re-emit on table changes.
 */
package com.ralvovia.app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface QuranDao {
    /**
     * Re-emits the full list whenever the suras table changes; the suspend version below reads
     * once.
     */
    @Query("SELECT * FROM suras ORDER BY n") fun surasFlow(): Flow<List<Sura>>

    @Query("SELECT * FROM suras ORDER BY n") suspend fun suras(): List<Sura>

    /**
     * Returns null when no sura has number n.
     */
    @Query("SELECT * FROM suras WHERE n=:n") suspend fun sura(n: Int): Sura?

    @Query("SELECT * FROM surahPages ORDER BY sura") suspend fun firstPages(): List<SuraPage>

    @Query("SELECT * FROM juzPages ORDER BY juz") suspend fun juzFirstPages(): List<JuzPage>

    @Query("SELECT * FROM ayas WHERE sura = :sura ORDER BY aya") suspend fun suraAyas(sura: Int): List<Aya>

    @Query("SELECT * FROM ayas WHERE page = :page ORDER BY sura, aya") suspend fun pageAyas(page: Int): List<Aya>

    /**
     * from is inclusive: sura 2, from 5, limit 3 returns ayas 5, 6 and 7 when they exist.
     */
    @Query("SELECT * FROM ayas WHERE sura = :sura AND aya >= :from ORDER BY aya LIMIT :limit")
    suspend fun ayasFrom(sura: Int, from: Int, limit: Int): List<Aya>

    /**
     * Looks up by gidx and returns null when no row has that offset.
     */
    @Query("SELECT * FROM ayas WHERE gidx = :offset") suspend fun ayaAt(offset: Int): Aya?

    @Query("SELECT * FROM ayas WHERE page = (SELECT page FROM ayas WHERE sura = :sura AND aya = :aya) ORDER BY gidx")
    suspend fun ayasOnPageOf(sura: Int, aya: Int): List<Aya>

    @Query("SELECT * FROM ayas WHERE sura = :sura AND aya = :aya") suspend fun aya(sura: Int, aya: Int): Aya?

    @Query("SELECT rowid, * FROM ayas_fts WHERE ayas_fts MATCH :q LIMIT :limit") suspend fun searchAya(q: String, limit: Int): List<AyaFts>

    @Query("SELECT COUNT(*) FROM ayas") suspend fun ayaCount(): Int

    /**
     * REPLACE overwrites a row with the same primary key, so inserting the same data again does
     * not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertSuras(list: List<Sura>)

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertAyas(list: List<Aya>)

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertAyaFts(list: List<AyaFts>)

    /**
     * Clears all tafsir rows; call before insertTafsir to rebuild the table instead of merging
     * with old rows.
     */
    @Query("DELETE FROM tafsir") suspend fun clearTafsir()

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertTafsir(list: List<TafsirAya>)

    @Query("DELETE FROM tafsir_fts") suspend fun clearTafsirFts()

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertTafsirFts(list: List<TafsirFts>)

    @Query("SELECT * FROM tafsir WHERE sura = :sura AND aya = :aya")
    suspend fun tafsir(sura: Int, aya: Int): TafsirAya?

    @Query("SELECT t.* FROM tafsir_fts f JOIN tafsir t ON t.id = f.rowid WHERE tafsir_fts MATCH :q LIMIT :limit")
    suspend fun searchTafsir(q: String, limit: Int): List<TafsirAya>

    /**
     * Counts tafsir rows; zero means the table is empty.
     */
    @Query("SELECT COUNT(*) FROM tafsir") suspend fun tafsirCount(): Int

    @Query("DELETE FROM hadith") suspend fun clearHadiths()

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertHadithItems(list: List<HadithItem>)

    @Query("DELETE FROM hadith_cats") suspend fun clearHadithCats()

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertHadithCats(list: List<HadithCat>)

    @Query("DELETE FROM hadith_fts") suspend fun clearHadithFts()

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertHadithFts(list: List<HadithFts>)

    /**
     * Every category of the hadith pack, ordered by id.
     */
    @Query("SELECT * FROM hadith_cats ORDER BY id")
    suspend fun hadithCats(): List<HadithCat>

    /**
     * Pages through one category: with limit 20 and offset 40 it skips two pages and returns rows
     * 41 to 60 in id order. An item lists its categories as ",3,7,".
     */
    @Query("SELECT * FROM hadith WHERE cats LIKE '%,' || :catId || ',%' ORDER BY id LIMIT :limit OFFSET :offset")
    suspend fun hadithsByCat(catId: Int, limit: Int, offset: Int): List<HadithItem>

    @Query("SELECT * FROM hadith WHERE id = :id") suspend fun hadithItem(id: Int): HadithItem?

    @Query("SELECT COUNT(*) FROM hadith_fts")
    suspend fun hadithCount(): Int

    /**
     * Counts base hadith rows for one category, unlike hadithCount, which counts the full-text
     * table.
     */
    @Query("SELECT COUNT(*) FROM hadith WHERE cats LIKE '%,' || :catId || ',%'")
    suspend fun hadithCountByCat(catId: Int): Int

    /**
     * Maps the joined result onto HadithSearchRow; q uses FTS MATCH syntax and results stop at
     * limit.
     */
    @Query("SELECT hf.hid AS hid, hf.plain AS plain " +
        "FROM hadith_fts hf JOIN hadith h ON h.id = hf.rowid WHERE hadith_fts MATCH :q LIMIT :limit")
    suspend fun searchHadith(q: String, limit: Int): List<HadithSearchRow>

    /**
     * Sorted by category first, then by ord within each category.
     */
    @Query("SELECT * FROM chapters ORDER BY cat, ord") suspend fun chapters(): List<AdhkarChapter>

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertChapters(list: List<AdhkarChapter>)

    @Query("SELECT * FROM items WHERE chapter = :id ORDER BY ord") suspend fun items(id: Int): List<AdhkarItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertItems(list: List<AdhkarItem>)

    @Query("SELECT COUNT(*) FROM items") suspend fun adhkarCount(): Int

    /**
     * Newest first by addedAt, and re-emits on every bookmark change.
     */
    @Query("SELECT * FROM bookmarks ORDER BY addedAt DESC")
    fun bookmarksFlow(): Flow<List<Bookmark>>

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun addBookmark(b: Bookmark)

    /**
     * Deletes every bookmark at that sura and aya; does nothing if none exists.
     */
    @Query("DELETE FROM bookmarks WHERE sura = :sura AND aya = :aya")
    suspend fun removeBookmark(sura: Int, aya: Int)

    @Delete suspend fun deleteBookmark(b: Bookmark)

    /**
     * Null means the aya is not bookmarked.
     */
    @Query("SELECT * FROM bookmarks WHERE sura = :sura AND aya = :aya")
    suspend fun bookmarkAt(sura: Int, aya: Int): Bookmark?
}
