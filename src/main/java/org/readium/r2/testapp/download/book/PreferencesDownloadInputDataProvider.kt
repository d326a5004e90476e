/*
 * Keeps download worker input data as JSON strings in a preferences-backed string store, keyed by
 * account username and publication. saveInputData builds a DownloadWorkerInputData from the
 * publication and account, serializes it with Gson, writes it under the generated key and returns
 * that key. getInputDataByKey reads the entry back as a Flow. Entries can be cleared by that key,
 * by recomputing the key from the same pair, or all at once with wipeStorage.
 */
package org.readium.r2.testapp.download.book

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.readium.r2.shared.publication.Publication
import org.readium.r2.testapp.domain.model.AccountDbModel

class PreferencesDownloadInputDataProvider(
    context: Context,
    private val gson: Gson,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
): DownloadInputDataProvider {

    private val preferencesStore = StringPreferencesStore(context.applicationContext.downloadWorkerInputDataStore)

    override fun getInputDataByKey(key: String): Flow<DownloadWorkerInputData?> {
        return preferencesStore
            .getDataByKey(key)
            .map { data ->
                try {
                    data?.let { gson.fromJson(it, DownloadWorkerInputData::class.java) }
                } catch (exc: Exception) {
                    null
                }
            }
    }

    override suspend fun saveInputData(
        publication: Publication,
        account: AccountDbModel
    ): String {
        return withContext(coroutineDispatcher) {
            val data = DownloadWorkerInputData(publication, account)
            val dataJson = gson.toJson(data)
            // clearInputData computes its key with the same function, so clearing by publication
            // and account removes the entry saved here.
            val key = generateInputDataKey(publication, account)
            preferencesStore.saveDataByKey(key, dataJson)

            return@withContext key
        }
    }

    override suspend fun clearInputDataByKey(key: String) {
        preferencesStore.clearDataByKey(key)
    }

    override suspend fun clearInputData(publication: Publication, account: AccountDbModel): String {
        return withContext(coroutineDispatcher) {
            val key = generateInputDataKey(publication, account)
            preferencesStore.clearDataByKey(key)

            return@withContext key
        }
    }

    override suspend fun wipeStorage() {
        preferencesStore.clearPreferences()
    }

    companion object {

        /**
         * Uses a new default Gson and leaves the dispatcher at its Dispatchers.IO default.
         */
        fun from(context: Context): PreferencesDownloadInputDataProvider {
            val gson = Gson()
            return PreferencesDownloadInputDataProvider(context, gson)
        }

    }

}
