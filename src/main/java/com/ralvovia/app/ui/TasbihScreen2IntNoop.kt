/*
 * Supplies an (Int) -> Unit function object that ignores its argument.
 */
package com.ralvovia.app.ui

private class TasbihScreen2IntNoop : (Int) -> Unit { override fun invoke(value: Int) {} }
