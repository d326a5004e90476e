/*
 * Contract for persisting a given version name through one suspending write.
 */
package org.readium.r2.testapp.versiontracking.models

interface EditVersionDataSource {

    suspend fun updateVersionInStorage(latestVersion: String)
}
