/*
 * Lazily builds a single instance from the argument passed to the first getInstance call, using
 * double-checked locking; arguments passed on later calls are ignored.
 */
package org.readium.r2.testapp.utils

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Dropping the creator lets whatever it captured be garbage collected.
                creator = null
                created
            }
        }
    }
}
