/*
 * Shifts each code in 48..57 by a fixed offset into U+0660..U+0669 and leaves all other characters
 * unchanged.
 */
package com.ralvovia.app.ui

// Replaces ASCII digits with Arabic-Indic digits.
internal object ArDigitsMapper : (String) -> String {
    override fun invoke(input: String): String {
        return input.map { c ->
            if (c.code in 48..57) (c.code + 0x0660 - 0x0030).toChar() else c
        }.joinToString("")
    }
}
