/*
 * Process-wide holder for one share request; set replaces all four fields together, with fontKey
 * defaulting to "qpc".
 */
package com.ralvovia.app.ui

object SharePayload {
    var kind: String = "ayah"
    var text: String = ""
    var reference: String = ""
    var fontKey: String = "qpc"
    fun set(kind: String, text: String, reference: String, fontKey: String = "qpc") {
        this.kind = kind; this.text = text; this.reference = reference; this.fontKey = fontKey
    }
}
