/*
 * Builds and adjusts intents for navigation that resets the task.
 */
package org.readium.r2.testapp.utils.extensions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.readium.r2.testapp.login.LoginActivity

fun clearBackStackAndGoToLoginIntent(context: Context): Intent {
    val intent = Intent(context, LoginActivity::class.java)
    // NEW_TASK with CLEAR_TASK empties the task first, so Back cannot return to screens from
    // before the login.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
            Intent.FLAG_ACTIVITY_NO_ANIMATION
    return intent
}

fun Intent.applyCatalogNavigationFlags()  {
    // Assigns rather than adds, so this replaces any flags set earlier on the intent.
    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
}

fun Intent.putExtrasIfNotFromHistory(bundle: Bundle, intentFlags: Int) {
    // When the activity is relaunched from recents, the given extras are not reapplied.
    if ((intentFlags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) this.putExtras(bundle)
}
