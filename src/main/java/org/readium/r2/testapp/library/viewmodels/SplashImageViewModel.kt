/*
 * Decides, off the main thread, whether to show a sponsor splash image at startup. When showing is
 * enabled, a VALID image runs the caller's action on the main thread and then turns showing off,
 * INVALID queues a new image request, and BEFORE_DURATION turns showing off without calling the
 * action.
 */
package org.readium.r2.testapp.library.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.readium.r2.testapp.library.usecases.ManageSplashImageUseCase
import org.readium.r2.testapp.library.usecases.ValidityState

class SplashImageViewModel(private val splashHelper: ManageSplashImageUseCase) : ViewModel() {

    fun tryShowingSponsorSplash(onValidSponsorImage: suspend () -> Unit) : Job {
        // Dispatchers.Default keeps the helper's checks off the main thread; only the callback is
        // switched to Main.
        return viewModelScope.launch(Dispatchers.Default) {
            if (!splashHelper.shouldShowSplashImage())
                return@launch
            when (splashHelper.getSplashImageValidity()) {
                ValidityState.VALID -> withContext(Dispatchers.Main) {
                    onValidSponsorImage.invoke()
                    splashHelper.stopShowingSplashImage()
                }
                ValidityState.INVALID -> splashHelper.enqueueImageRequest()
                ValidityState.BEFORE_DURATION -> splashHelper.stopShowingSplashImage()
                else -> {

                }
            }
        }
    }

    fun getSponsorImageFile(): File? = splashHelper.getImageFile()
}
