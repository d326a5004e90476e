/*
 * Wraps a coroutine Channel so a sender can emit events without suspending and a lifecycle owner
 * can consume them. send launches in sendScope, and receive collects from the channel while the
 * owner is at least STARTED.
 */
package org.readium.r2.testapp.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** Events sent from a view model, each received once by the screen while it is started. */
class EventChannel<T>(private val channel: Channel<T>, private val sendScope: CoroutineScope) {

    fun send(event: T) {
        sendScope.launch { channel.send(event) }
    }

    fun receive(lifecycleOwner: LifecycleOwner, callback: suspend (T) -> Unit) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // receiveAsFlow hands each element to a single collector, so two owners calling
                // receive split the events between them.
                channel.receiveAsFlow().collect { callback(it) }
            }
        }
    }
}
