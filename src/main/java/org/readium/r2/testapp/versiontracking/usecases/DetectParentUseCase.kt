/*
 * Exposes a stream telling whether the current user is a parent.
 */
package org.readium.r2.testapp.versiontracking.usecases

import kotlinx.coroutines.flow.Flow

interface DetectParentUseCase {
    fun isUserParent(): Flow<Boolean>
}
