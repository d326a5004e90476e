/*
 * Compares the running app's version name with each latest version name emitted by a storage
 * source, mapping every emission to a VersionComparisonResult. Versions are split on dots, reduced
 * to digits per segment and compared pairwise. A null stored value or an unparseable segment
 * yields ERROR.
 */
package org.readium.r2.testapp.versiontracking.usecases

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.readium.r2.testapp.utils.extensions.appVersionName
import org.readium.r2.testapp.versiontracking.models.GetLatestVersionDataSource
import timber.log.Timber

class CompareVersionsUseCaseImpl(
    private val currentAppVersion: String,
    private val storageSource: GetLatestVersionDataSource
) : CompareVersionsUseCase {

    override fun getComparedVersions(): Flow<VersionComparisonResult> {
        return storageSource
            .getLatestVersionName()
            .map { storedVersion: String? ->
                if (storedVersion != null)
                    compareVersions(currentAppVersion, storedVersion)
                else
                    VersionComparisonResult.ERROR
            }
    }

    internal fun compareVersions(currentAppVersion: String, latestVersion: String): VersionComparisonResult {
        // Equal strings return before any parsing, so identical names never reach the error path.
        if (currentAppVersion == latestVersion)
            return VersionComparisonResult.SAME_VERSION

        return try {
            compareVersionLists(convertVersionToList(currentAppVersion), convertVersionToList(latestVersion))
        } catch (error: Exception) {
            Timber.e(error, "Error while transforming or comparing versions.")
            VersionComparisonResult.ERROR
        }
    }

    private fun convertVersionToList(version: String): List<Int> {
        // Each segment keeps only its digits, so "2.10.3-beta" becomes [2, 10, 3]; a segment with
        // no digits, or too many for an Int, makes toInt throw, which compareVersions turns into
        // ERROR.
        return version.split(".").map { digits -> digits.filter { it.isDigit() }.toInt() }
    }

    private fun compareVersionLists(
        currentVersionList: List<Int>,
        latestVersionList: List<Int>
    ): VersionComparisonResult {
        // zip stops at the shorter list, so extra segments are ignored: "1.2" against "1.2.1"
        // gives SAME_VERSION, while "1.3" against "1.10" compares 3 with 10 and reports
        // NEW_VERSION_AVAILABLE.
        for ((currentValue, latestValue) in currentVersionList.zip(latestVersionList)) {
            when {
                currentValue < latestValue -> return VersionComparisonResult.NEW_VERSION_AVAILABLE
                currentValue > latestValue -> return VersionComparisonResult.APP_VERSION_IS_LATEST
            }
        }
        return VersionComparisonResult.SAME_VERSION
    }

    companion object {
        fun from(context: Context, storageSource: GetLatestVersionDataSource): CompareVersionsUseCaseImpl {
            val appVersion = context.appVersionName

            return CompareVersionsUseCaseImpl(
                appVersion,
                storageSource
            )
        }
    }
}
