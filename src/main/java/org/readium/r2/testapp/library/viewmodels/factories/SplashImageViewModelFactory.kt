/*
 * Builds a SplashImageViewModel for a ViewModelProvider by wiring its use case from
 * application-level pieces: a file provider, a settings repository and a download request provider
 * backed by the app's WorkManager. A request for any other class ends in an
 * IllegalArgumentException.
 */
package org.readium.r2.testapp.library.viewmodels.factories

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager

import org.readium.r2.testapp.library.models.DownloadSplashImageRequestProvider
import org.readium.r2.testapp.library.models.SplashImageFileProvider
import org.readium.r2.testapp.library.models.SplashImageSettingsRepository
import org.readium.r2.testapp.library.usecases.ManageSplashImageUseCase
import org.readium.r2.testapp.library.usecases.ManageSplashImageUseCaseImpl
import org.readium.r2.testapp.library.viewmodels.SplashImageViewModel

class SplashImageViewModelFactory(private val application: Application) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets a request for SplashImageViewModel or one of its supertypes be
        // served, and the use case and downloader are constructed anew on every such call.
        if (modelClass.isAssignableFrom(SplashImageViewModel::class.java)) {
            val fileProvider = SplashImageFileProvider.from(application)
            val settingsRepository = SplashImageSettingsRepository.getInstance(application)
            val splashImageDownloader = DownloadSplashImageRequestProvider(
                WorkManager.getInstance(
                    application
                )
            )
            val useCase: ManageSplashImageUseCase =
                ManageSplashImageUseCaseImpl(settingsRepository, fileProvider, splashImageDownloader)
            // The unchecked cast holds because the check above ensures T is SplashImageViewModel
            // or a supertype of it.
            return SplashImageViewModel(useCase) as T
        } else {
            throw IllegalArgumentException("Can't create a ViewModel of the specified class")
        }
    }
}
