/*
 * Checks the update reminder against the latest version the test backend reports. With 2.3.0, the
 * work enqueued at app start stores that version and the reminder stays hidden. After the backend
 * moves to 2.10.0, a direct run of the same worker stores it and the reminder shows.
 */
package org.readium.r2.testapp.versiontracking

import androidx.work.ListenableWorker.Result
import org.junit.Assert.assertEquals
import org.junit.Test
import org.readium.r2.testapp.BackendTest
import org.readium.r2.testapp.TestBackend
import org.readium.r2.testapp.versiontracking.viewmodels.UpdateReminderViewModel
import org.readium.r2.testapp.versiontracking.workers.UpdateStoredVersionWorker
import org.readium.r2.testapp.workers.app
import org.readium.r2.testapp.workers.runEnqueuedWork
import org.readium.r2.testapp.workers.runWorker
import org.readium.r2.testapp.waitUntil
import org.readium.r2.testapp.registerVerifyAndLogIn

class LatestVersionCheckTest : BackendTest() {
    private fun updateLabelShown(): Boolean {
        val model = UpdateReminderViewModel.createFactory(app).create(UpdateReminderViewModel::class.java)
        var visible: Boolean? = null
        // observeForever needs no lifecycle owner, and the loop below waits for the first emitted
        // value because the LiveData may not hold one yet.
        model.isUpdateReminderVisible.observeForever { visible = it }
        waitUntil("update reminder state") { visible != null }
        return visible!!
    }

    /** The version check the app's start schedules stores the stand-in's latest version; only a newer one shows the update label to a parent. */
    @Test
    fun newerVersionOnTheBackendShowsTheUpdateLabel() {
        registerVerifyAndLogIn("parent41", name = "Pat Parent")

        TestBackend.server.setLatestVersion("2.3.0")
        assertEquals(Result.success(), runEnqueuedWork<UpdateStoredVersionWorker>())
        assertEquals(false, updateLabelShown())

        TestBackend.server.setLatestVersion("2.10.0")
        // 2.10.0 counts as newer only if versions are compared part by part as numbers; compared
        // as text, "2.10.0" sorts before "2.3.0".
        assertEquals(Result.success(), runWorker<UpdateStoredVersionWorker>())
        assertEquals(true, updateLabelShown())
    }
}
