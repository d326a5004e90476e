/*
 * Queues one-time WorkManager jobs that switch the signed-in account's tokens, either to a parent
 * using a username and password or to a child using only a username. Both requests share one
 * constraint set that holds the work until a network connection is present. The instance is
 * obtained through the companion's SingletonHolder.
 */
package org.readium.r2.testapp.usermanagement.models

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import org.readium.r2.testapp.usermanagement.workers.SwitchChildWorker
import org.readium.r2.testapp.usermanagement.workers.SwitchParentWorker
import org.readium.r2.testapp.utils.SingletonHolder

class SwitchAccountWorkDispatcher private constructor(context: Context) {
    /**
     * Uses the application context, so the held WorkManager does not keep the caller's context
     * alive.
     */
    private val workManager: WorkManager = WorkManager.getInstance(context.applicationContext)
    private val constraints: Constraints =
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

    fun enqueueSwitchParentTokens(username: String, password: String) {
        // The password travels in the work input data alongside the username, under fixed keys.
        val data: Data = workDataOf("SwitchAccountUserName" to username, "Password" to password)
        val switchParentWorkRequest = OneTimeWorkRequestBuilder<SwitchParentWorker>()
            .setInputData(data)
            .setConstraints(constraints)
            .build()
        workManager.enqueue(switchParentWorkRequest)
    }

    fun enqueueSwitchChildTokens(username: String) {
        val data: Data = workDataOf("SwitchAccountUserName" to username)
        val switchChildWorkRequest = OneTimeWorkRequestBuilder<SwitchChildWorker>()
            .setInputData(data)
            .setConstraints(constraints)
            .build()
        workManager.enqueue(switchChildWorkRequest)
    }

    companion object : SingletonHolder<SwitchAccountWorkDispatcher, Context>(::SwitchAccountWorkDispatcher)
}
