/*
 * Implements Lingver's LocaleStore on a private preferences file with two keys: the locale as a
 * BCP 47 language tag, and a follow-system flag.
 */
package org.readium.r2.testapp.language.models

import android.content.Context
import android.content.Context.MODE_PRIVATE

import com.yariksoffice.lingver.store.LocaleStore

import java.util.Locale

/**
 * Keeps the app locale chosen through Lingver, and whether it follows the system locale, in
 * SharedPreferences, so the choice survives restarts.
 */
class NabuPreferenceLocaleStore(context: Context) : LocaleStore {

    private val sharedPreferences = context.getSharedPreferences(LOCALE_PREFERENCES_NAME, MODE_PRIVATE)

    /**
     * With nothing stored, this returns the current default locale. A stored tag round-trips
     * through toLanguageTag; for example, Locale("pt", "BR") is saved as pt-BR.
     */
    override fun getLocale(): Locale =
        sharedPreferences.getString(LOCALE_KEY, null)
            ?.let { Locale.forLanguageTag(it) }
            ?: Locale.getDefault()

    override fun persistLocale(locale: Locale) {
        sharedPreferences.edit().putString(LOCALE_KEY, locale.toLanguageTag()).apply()
    }

    override fun getFollowsSystemLocale(): Boolean =
        sharedPreferences.getBoolean(FOLLOW_SYSTEM_LOCALE_KEY, false)

    /**
     * apply writes asynchronously, so the value is visible to this preferences object at once but
     * reaches disk later.
     */
    override fun setFollowSystemLocale(value: Boolean) {
        sharedPreferences.edit().putBoolean(FOLLOW_SYSTEM_LOCALE_KEY, value).apply()
    }

    private companion object {
        const val LOCALE_PREFERENCES_NAME = "locale_preferences"
        const val LOCALE_KEY = "locale"
        const val FOLLOW_SYSTEM_LOCALE_KEY = "follow_system_locale"
    }
}
