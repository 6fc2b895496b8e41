package com.ralvovia.ui.theme

// الموضوعات الستة.
//
// labelAr: تسمية عربية للموضوع.
enum class NoorTheme(val labelAr: String) { NIGHT("ليل"), DAWN("فجر"), EMERALD("زمرد"), INK("حِبر"), RAMADAN("رمضان"), RAMADAN_DAY("رمضان نهارى") }
