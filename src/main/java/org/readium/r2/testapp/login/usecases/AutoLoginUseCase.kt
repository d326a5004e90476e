/*
 * Declares one suspending check that answers true or false for automatic login.
 */
package org.readium.r2.testapp.login.usecases

interface AutoLoginUseCase {

    suspend fun autoLogin(): Boolean
}
