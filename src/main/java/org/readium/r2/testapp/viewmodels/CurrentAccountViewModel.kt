/*
 * Exposes the current account's name and avatar resource name as LiveData, each mapped from the
 * repository's account flow and null when there is no account.
 */
package org.readium.r2.testapp.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import kotlinx.coroutines.flow.map

import org.readium.r2.testapp.repositories.account.AccountRepository

class CurrentAccountViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = AccountRepository.getInstance(application)

    /**
     * Each property calls getAccountFlow separately, so the two LiveData values collect
     * independently.
     */
    val accountName: LiveData<String?> = repository.getAccountFlow().map { account -> account?.name }.asLiveData()

    val accountAvatar: LiveData<String?> = repository.getAccountFlow().map { account -> account?.avatarResName }.asLiveData()
}
