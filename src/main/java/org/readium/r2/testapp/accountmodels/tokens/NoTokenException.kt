package org.readium.r2.testapp.accountmodels.tokens

/**
 * Thrown if the user has no access token stored.
 */
class NoTokenException(message: String? = null, cause: Throwable? = null) :
    Exception(
        message,
        cause
    ) {

    /**
     * Wraps a cause without a message; the message then stays null.
     */
    constructor(cause: Throwable) : this(null, cause)
}
