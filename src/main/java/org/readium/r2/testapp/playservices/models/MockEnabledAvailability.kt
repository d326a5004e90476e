/*
 * Stub availability source whose flag always reports enabled and whose disable call only logs, so
 * a check built on it runs on every invocation, not just the first.
 */
package org.readium.r2.testapp.playservices.models

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.readium.r2.testapp.repositories.playservices.IsAvailabilityEnabledDataSource
import timber.log.Timber

/**
 * A testing stub.
 *
 */
class MockEnabledAvailability : IsAvailabilityEnabledDataSource {

    override fun isGoogleAvailabilityEnabled(): Flow<Boolean> {
        return flowOf(true)
    }

    override suspend fun disableGoogleAvailabilityCheck() {
        Timber.i("disableGoogleAvailabilityCheck has been called. Do nothing since this a test case.")
    }
}
