package com.ralvovia.app.quran

/** Default content-type function of [LazyListScope.items]: always `null`. */
private val ItemsDefaultContentType: (Any?) -> Any? = { null }
