package org.readium.r2.testapp.ambassadors.usecases

import org.readium.r2.testapp.network.MessageResponse
import org.readium.r2.testapp.network.Result

// Sends an ambassador code to the server for geolocation.
// Returns a MessageResponse or an error.
interface AmbassadorGeolocationUseCase {
    /**
     * Failure may carry neither a status code nor an error body.
     */
    suspend fun sendAmbassadorGeolocation(ambassadorCode: String): Result<MessageResponse>
}
