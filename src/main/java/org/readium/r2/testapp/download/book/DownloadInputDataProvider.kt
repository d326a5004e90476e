/*
 * Stores a download's input outside WorkManager. Save and clear return the key that names the
 * entry, and reads by key come back as a Flow of nullable values.
 */
package org.readium.r2.testapp.download.book

import kotlinx.coroutines.flow.Flow

import org.readium.r2.shared.publication.Publication
import org.readium.r2.testapp.domain.model.AccountDbModel

interface DownloadInputDataProvider {

    suspend fun saveInputData(publication: Publication, account: AccountDbModel): String
    suspend fun clearInputData(publication: Publication, account: AccountDbModel): String
    suspend fun clearInputDataByKey(key: String)
    fun getInputDataByKey(key: String): Flow<DownloadWorkerInputData?>
    suspend fun wipeStorage()
}
