/*
 * Declares the two calls that queue sponsor image download and refresh.
 */
package org.readium.r2.testapp.library.models

interface SponsorSplashRequestDataSource {
    fun enqueueImageDownloadRequest()

    fun enqueueImageRefreshRequest()
}
