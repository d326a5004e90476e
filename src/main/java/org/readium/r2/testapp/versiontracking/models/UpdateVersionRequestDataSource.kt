/*
 * Contract with one non-suspending call that enqueues an update-version request.
 */
package org.readium.r2.testapp.versiontracking.models

interface UpdateVersionRequestDataSource {

    fun enqueueUpdateVersionRequest()
}
