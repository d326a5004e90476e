/*
 * Result of checking the splash image against its validity window.
 */
package org.readium.r2.testapp.library.usecases

enum class ValidityState {
    INVALID, BEFORE_DURATION, VALID
}
