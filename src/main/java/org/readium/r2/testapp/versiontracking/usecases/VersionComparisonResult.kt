/*
 * Possible outcomes of comparing the app's version with a stored one.
 */
package org.readium.r2.testapp.versiontracking.usecases

enum class VersionComparisonResult {
    SAME_VERSION,
    APP_VERSION_IS_LATEST,
    NEW_VERSION_AVAILABLE,
    ERROR
}
