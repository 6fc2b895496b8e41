/*
 * Attaches a single preferences DataStore named noor_prefs to every Context.
 */
package com.ralvovia.app.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

private val Context.store by preferencesDataStore(name = "noor_prefs")
