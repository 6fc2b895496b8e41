/*
 * Kept as a singleton, so every use shares one stateless instance.
 */
package com.ralvovia.app.ui

// Default action for the detail screen that does nothing
private object HadithDetailNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
