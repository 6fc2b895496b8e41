/*
 * A no-argument function object whose invocation has no effect.
 */
package com.ralvovia.app.ui

private class TasbihScreen2NoopA : () -> Unit { override fun invoke() {} }
