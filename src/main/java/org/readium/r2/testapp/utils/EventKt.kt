/*
 * Posts each value wrapped in a fresh Event or VoidEvent; postValue delivers it on the main
 * thread.
 */
@file:JvmName("EventKt")

package org.readium.r2.testapp.utils

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<Event<T>>.postEvent(content: T) {
    postValue(Event(content))
}

fun MutableLiveData<VoidEvent>.postEvent() {
    postValue(VoidEvent())
}
