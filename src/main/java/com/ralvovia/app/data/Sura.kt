/*
 * Room entity for the suras table, one row per sura keyed by n.
 */
package com.ralvovia.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "suras")
data class Sura(@PrimaryKey val n: Int, val name: String, val tname: String, val ename: String, val ayas: Int, val type: String, val ord: Int)
