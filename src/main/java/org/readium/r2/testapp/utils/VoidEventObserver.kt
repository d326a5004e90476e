package org.readium.r2.testapp.utils

import androidx.lifecycle.Observer

/**
 * An [Observer] for [VoidEvent]s, simplifying the pattern of checking if the [VoidEvent]
 * has already been handled.
 *
 * [onEventUnhandled] is *only* called if the [VoidEvent] has not been handled.
 */
class VoidEventObserver(private val onEventUnhandled: () -> Unit) : Observer<VoidEvent?> {
    override fun onChanged(voidEvent: VoidEvent?) {
        // Consumes the event while checking it, so onEventUnhandled runs at most once per event,
        // even across several observers.
        if (!voidEvent?.hasBeenHandled()!!) {
            onEventUnhandled()
        }
    }
}
