/*
 * Lazily builds one shared Room database file, noor.db, exposing the Quran DAO.
 */
package com.ralvovia.app.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [Sura::class, Aya::class, AyaFts::class, TafsirAya::class, TafsirFts::class, Bookmark::class,
        HadithItem::class, HadithCat::class, HadithFts::class, AdhkarChapter::class, AdhkarItem::class],
    views = [SuraPage::class, JuzPage::class],
    version = 1, exportSchema = false
)
abstract class NoorDb : RoomDatabase() {
    abstract fun quran(): QuranDao
    companion object {
        @Volatile private var INSTANCE: NoorDb? = null
        /**
         * The volatile read skips locking once built; the second check inside synchronized stops
         * two threads building twice.
         */
        fun get(context: Context): NoorDb = INSTANCE ?: synchronized(this) {
            // Schema changes drop and recreate tables, losing stored data.
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, NoorDb::class.java, "noor.db")
                .fallbackToDestructiveMigration()
                .build().also { INSTANCE = it }
        }
    }
}
