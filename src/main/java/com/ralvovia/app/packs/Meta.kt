/*
 * Holds a pack's size in bytes and its SHA-256 string.
 */
package com.ralvovia.app.packs

data class Meta(val bytes: Long, val sha256: String)
