/*
 * Defines the preferences DataStore that holds download worker input data, and the function that
 * builds the key for each entry.
 */
@file:JvmName("PreferencesDownloadInputDataProviderKt")

package org.readium.r2.testapp.download.book

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import org.readium.r2.shared.publication.Publication
import org.readium.r2.testapp.domain.model.AccountDbModel

internal val Context.downloadWorkerInputDataStore by preferencesDataStore(DOWNLOAD_WORKER_DATA_STORE_NAME)

private const val DOWNLOAD_WORKER_DATA_STORE_NAME = "download_workers"

/**
 * When the identifier is null the title is used instead, so username reader1 with title Tales
 * gives reader1_Tales.
 */
fun generateInputDataKey(publication: Publication, account: AccountDbModel) =
    "${account.username}_${publication.metadata.identifier ?: publication.metadata.title}"
