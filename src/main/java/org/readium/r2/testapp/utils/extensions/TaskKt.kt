/*
 * Turns the FirebaseMessaging token Task into a suspend call. The coroutine stays suspended until
 * the task's completion listener fires, then resumes with the token on success or with null after
 * logging the task's exception on failure.
 */
package org.readium.r2.testapp.utils.extensions

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

suspend fun FirebaseMessaging.getNotificationTokenSuspending(): String? =
    suspendCoroutine { cont ->
        token.addOnCompleteListener(object : OnCompleteListener<String>{
            override fun onComplete(task: Task<String>) {
                try {
                    if (!task.isSuccessful) {
                        Timber.w(
                            "Fetching FCM registration token failed " +
                                    "\n ${task.exception}"
                        )
                        cont.resume(null)
                        // Returning here keeps the continuation from being resumed a second time,
                        // which suspendCoroutine rejects with an exception.
                        return
                    }

                    val token = task.result
                    cont.resume(token)
                } catch (e: java.lang.Exception) {
                    // Any exception raised while handling the result is logged and not rethrown.
                    Timber.e(e)
                }
            }
        })
    }
