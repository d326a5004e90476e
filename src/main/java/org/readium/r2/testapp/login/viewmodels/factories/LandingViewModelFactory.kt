/*
 * Builds a ViewModelProvider.Factory that creates a LandingViewModel with an auto-login use case
 * over the account repository instance obtained from the given Application.
 */
package org.readium.r2.testapp.login.viewmodels.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.readium.r2.testapp.login.usecases.AutoLoginUseCaseImpl
import org.readium.r2.testapp.login.viewmodels.LandingViewModel
import org.readium.r2.testapp.repositories.account.AccountRepository

/** Provides custom ViewModel factory and injects usecases and repositories into the ViewModel */
fun createLandingViewModelFactory(application: Application) = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(modelClass: Class<V>): V {
        // The check passes only when the requested class is LandingViewModel or one of its
        // supertypes, so the unchecked cast to V holds; any other class throws.
        if (modelClass.isAssignableFrom(LandingViewModel::class.java)) {
            return LandingViewModel(
                loginHelper = AutoLoginUseCaseImpl(AccountRepository.getInstance(application))
            ) as V
        }
        throw IllegalAccessException("Unknown ViewModel class")
    }
}
