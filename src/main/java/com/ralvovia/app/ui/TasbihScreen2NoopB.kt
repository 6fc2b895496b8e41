/*
 * A second no-argument function object; invoking it does nothing.
 */
package com.ralvovia.app.ui

private class TasbihScreen2NoopB : () -> Unit { override fun invoke() {} }
