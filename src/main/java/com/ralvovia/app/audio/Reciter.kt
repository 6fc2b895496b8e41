/*
 * Holds one reciter's numeric id, display name and server string.
 */
package com.ralvovia.app.audio

data class Reciter(
    val id: Int,
    val name: String,
    val server: String,
)
