/*
 * Records in private SharedPreferences whether the first-open event is still due. The flag reads
 * true until disableFirstOpen stores false, and after that it stays false as long as the app's
 * stored data is kept.
 */
package org.readium.r2.testapp.analytics

import android.content.Context
import android.content.SharedPreferences

class FirstOpenManager(private val preferences: SharedPreferences) {

    companion object {
        private const val FIRST_OPEN_SHARED_PREFERENCES_NAME = "FirstOpenAnalyticPreferences"
        private const val PREFERENCE_KEY_NAME = "first_open"

        fun from(context: Context): FirstOpenManager {
            val sharedPreferences = context
                .getSharedPreferences(FIRST_OPEN_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            return FirstOpenManager(sharedPreferences)
        }
    }

    fun getFirstOpenPreference(): Boolean {
        return preferences.getBoolean(PREFERENCE_KEY_NAME, true)
    }

    fun disableFirstOpen() {
        // apply updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putBoolean(PREFERENCE_KEY_NAME, false).apply()
    }
}
