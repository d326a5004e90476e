/*
 * Declares the contract for recording the app's first open.
 */
package org.readium.r2.testapp.analytics.usecases

import org.readium.r2.testapp.network.Result

interface FirstOpenUseCase {
    suspend fun trackFirstOpen(): Result<Unit>
}
