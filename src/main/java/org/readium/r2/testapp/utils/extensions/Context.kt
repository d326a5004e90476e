/*
 * Context helpers for reading string resources, naming the profile and the app, opening the app's
 * store listing and building Play Services error text. The error message puts the app's label into
 * a string chosen by the error code, and appName gets that label from the package manager, with
 * fallbacks if the lookup fails.
 */
package org.readium.r2.testapp.utils.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.google.android.gms.common.wrappers.Wrappers
import org.readium.r2.testapp.R

fun Context.color(id: Int) = ContextCompat.getColor(this, id)

fun Context.getStringNullable(id: Int?): String? = id?.let { getString(it) }

fun Context.getProfileName(name: String?): String {
    // Blank names count as missing, so "  " also yields the default account name.
    return if (name.isNullOrBlank()) getString(R.string.main_account_default_name) else name
}

fun Context.getElementFromStringArray(stringArrayId: Int?, index: Int?): String? {
    if (stringArrayId == null) {
        return null
    }
    if (index == null) {
        return null
    }
    // An index outside the array throws rather than returning null.
    return resources.getStringArray(stringArrayId)[index]
}

fun Context.getIndexFromStringArray(stringArrayId: Int, element: String): Int {
    // Returns -1 when the element is not in the array.
    return resources.getStringArray(stringArrayId).indexOf(element)
}

fun Context.goToStoreListing() {
    val appPackageName = packageName

    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")

    try {
        // Tries the intent pinned to one package first; if nothing there handles it, the unpinned
        // copy lets any app that opens the link take it.
        startActivity(Intent(intent).setPackage("com.android.vending"))
    } catch (e: ActivityNotFoundException) {
        startActivity(intent)
    }
}

val Context.appVersionName: String
    @Suppress("DEPRECATION")
    get() = applicationContext
        .packageManager
        .getPackageInfo(applicationContext.packageName, 0)
        .versionName.orEmpty()

@Suppress("DEPRECATION")
@Throws(PackageManager.NameNotFoundException::class)
fun Context.getPlayServicesErrorMessage(errorCode: Int): String =
    getString(errorCode.toPlayServicesErrorMessageRes(), appName)

/**
 * Get the name of the application ( human readable... ), for use in
 * Google Play Services error messages.
 */
private val Context.appName: String
    @Throws(PackageManager.NameNotFoundException::class)
    get() = packageName.let { packageName ->
        try {
            Wrappers.packageManager(this)
                .getApplicationLabel(packageName)
                .toString()
        } catch (e: Exception) {
            // Only a NullPointerException or a missing package falls back; any other exception
            // propagates to the caller.
            if (e !is NullPointerException && e !is PackageManager.NameNotFoundException) throw e
            // Uses applicationInfo.name when it is non-null and non-empty, otherwise the package
            // name.
            applicationInfo.name?.let { if (it.isNotEmpty()) it else null } ?: packageName
        }
    }
