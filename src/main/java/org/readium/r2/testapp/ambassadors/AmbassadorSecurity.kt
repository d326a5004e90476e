package org.readium.r2.testapp.ambassadors

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import java.util.UUID
import timber.log.Timber

/**
 * Keeps track of the code that identifies ambassador
 * Contains static method for generating ambassador code
 */
object AmbassadorSecurity {

    /**
     * SecurityBackupAgent backs up this preferences file by name, so renaming it leaves the
     * installation UUID out of backups.
     */
    const val SECURITY_PREFERENCES_NAME = "security_preferences"

    private const val INSTALLATION_UUID_KEY = "AmbassadorSecurity.UUID"

    private const val EMPTY_VALUE = ""

    fun getSecureAndroidId(context: Context): String? {

        // Tries to generate ambassador code from android_id
        var secureId: String? =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // ANDROID_ID can be null. Otherwise nameUUIDFromBytes gives the same name-based UUID for
        // the same id, so the code stays stable across calls.
        if (secureId != null) {
            // Generates a name UUID based on bytes from secureId
            secureId =
                UUID.nameUUIDFromBytes(secureId.toByteArray()).toString()
        } else {
            // Generates a secure uuid for the current installation
            secureId = getInstallationUniqueId(context)
        }

        return secureId
    }

    fun setInstallationUniqueId(context: Context) {
        val settings = context.getSharedPreferences(
            SECURITY_PREFERENCES_NAME,
            0
        )

        // Only an absent or empty value is replaced, so an existing installation UUID is never
        // overwritten.
        if (getInstallationPreference(settings) == EMPTY_VALUE) {
            // Generates a secure uuid for the current installation
            val installationUUID = UUID.randomUUID().toString()

            settings.edit().putString(
                INSTALLATION_UUID_KEY,
                installationUUID
            ).apply()

            Timber.d("Installation code has been set")
        }

    }

    private fun getInstallationUniqueId(context: Context): String? {
        val settings = context.getSharedPreferences(
            SECURITY_PREFERENCES_NAME,
            0
        )

        // If an installation code isn't stored
        if (getInstallationPreference(settings) == EMPTY_VALUE) {
            Timber.d("Installation code hasn't been found. Created a new one.")

            setInstallationUniqueId(context)
        }

        // This is read again after setting it. apply() updates the in-memory preferences at once,
        // so the new value is seen before the disk write ends.
        return getInstallationPreference(settings)

    }

    private fun getInstallationPreference(settings: SharedPreferences): String? {
        // A stored empty string is treated as missing and gets replaced.
        return if (settings.contains(INSTALLATION_UUID_KEY)) {
            // Gets the stored installation id
            settings.getString(
                INSTALLATION_UUID_KEY,
                EMPTY_VALUE
            )
        } else
            EMPTY_VALUE
    }

}
