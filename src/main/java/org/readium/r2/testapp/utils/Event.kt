package org.readium.r2.testapp.utils

/** Data for a LiveData that is to be handled once, e.g. a navigation or a snackbar. */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** Returns the content once, then null. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
