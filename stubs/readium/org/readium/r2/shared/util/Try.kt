// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared.util

/** The result of an operation: a value of type [S], or an error of type [F]. */
sealed class Try<out S, out F : Throwable> {

    @PublishedApi internal class Success<out S>(val value: S) : Try<S, Nothing>()

    @PublishedApi internal class Failure<out F : Throwable>(val exception: F) : Try<Nothing, F>()

    companion object {
        fun <S> success(value: S): Try<S, Nothing> = Success(value)
        fun <F : Throwable> failure(exception: F): Try<Nothing, F> = Failure(exception)
    }

    val isSuccess: Boolean get() = this is Success

    fun getOrNull(): S? = (this as? Success)?.value

    fun getOrThrow(): S = when (this) {
        is Success -> value
        is Failure -> throw exception
    }

    fun exceptionOrNull(): F? = (this as? Failure)?.exception

    inline fun onSuccess(action: (S) -> Unit): Try<S, F> {
        if (this is Success) action(value)
        return this
    }

    inline fun onFailure(action: (F) -> Unit): Try<S, F> {
        if (this is Failure) action(exception)
        return this
    }
}
