/*
 * Exposes whether the user is referred as LiveData, built from the referral use case's stream, and
 * provides a factory that builds the view model through createAccountMainViewModelFrom.
 */
package org.readium.r2.testapp.account.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import org.readium.r2.testapp.account.usecases.GetReferralUseCase

class AccountMainViewModel(referralHelper: GetReferralUseCase) : ViewModel() {
    /**
     * asLiveData collects the underlying flow only while this LiveData has active observers.
     */
    val isUserReferred: LiveData<Boolean> = referralHelper.getReferralStatus().asLiveData()

    companion object {
        fun createFactory(application: Application): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <V : ViewModel> create(modelClass: Class<V>): V {
                    return if (modelClass.isAssignableFrom(AccountMainViewModel::class.java)) {
                        createAccountMainViewModelFrom(application) as V
                    } else {
                        // Any other requested class is rejected instead of being built.
                        throw IllegalAccessException("Unknown ViewModel class")
                    }
                }
            }
        }
    }
}
