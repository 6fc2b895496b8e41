/*
 * Pairs one prayer key with its computed local date-time.
 */
package com.ralvovia.app.prayer

import java.time.LocalDateTime

data class PrayerSlot(val key: PrayerKey, val time: LocalDateTime)
