/*
 * File-private callback with no arguments whose invocation has no effect.
 */
package com.ralvovia.app.ui

private object SearchScreen2NoopAction : () -> Unit { override fun invoke() {} }
