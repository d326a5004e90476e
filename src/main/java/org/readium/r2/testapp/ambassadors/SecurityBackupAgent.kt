package org.readium.r2.testapp.ambassadors

import android.app.backup.BackupAgentHelper
import android.app.backup.SharedPreferencesBackupHelper

/**
 * Defines a backup agent for backupping security codes related to installation ID usage tracking
 */
class SecurityBackupAgent : BackupAgentHelper() {

    override fun onCreate() {
        // This backs up the same file AmbassadorSecurity writes, so a restore brings back the
        // installation UUID.
        val helper: SharedPreferencesBackupHelper = SharedPreferencesBackupHelper(
                this, AmbassadorSecurity.SECURITY_PREFERENCES_NAME
        )

        // This key tags the helper's data in the backup set. Changing it stops older backups
        // restoring here.
        addHelper(
                PREFERENCES_BACKUP_KEY,
                helper
        )

    }

    companion object {
        const val PREFERENCES_BACKUP_KEY: String = "security_codes_backup"
    }

}
