package com.ralvovia.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * مقاسات المسافات الموحَّدة المستخدمة في الشاشات.
 */
data class NoorSpace(
    val screen: Int = 20,               // حشوة الشاشة
    val card: Int = 16,
    val cardPad: Int = 18,              // حشوة داخل البطاقة
    val cardPadSm: Int = 13,            // حشوة الخانات الصغيرة
    val rowV: Int = 12,                 // حشوة عمودية للصف
    val rowH: Int = 14,                 // حشوة أفقية للصف
    val rowGap: Int = 12,               // فجوة بين عناصر الصف
    val secHeadTop: Int = 18,           // مسافة فوق عنوان قسم
    val secHeadBottom: Int = 10,        // مسافة تحت عنوان قسم
    val listGap: Int = 11,              // مسافة بين بطاقات القائمة
    val stack: Int = 8,                 // مسافة صغيرة بين عناصر متجاورة
    val sm: Dp = 8.dp,                  // نصف قطر الحواف الصغيرة
    val md: Dp = 14.dp,                 // نصف قطر الحواف المتوسطة
)
