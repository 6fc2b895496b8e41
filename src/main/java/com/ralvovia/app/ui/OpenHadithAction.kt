/*
 * A no-argument click callback that forwards this hit's slug and serial to onOpenHadith.
 */
package com.ralvovia.app.ui

private class OpenHadithAction(
    private val onOpenHadith: Function2<String, Int, Unit>,
    private val hit: HadithHit,
) : () -> Unit {
    public override fun invoke() {
        onOpenHadith(hit.slug, hit.serial)
    }
}
