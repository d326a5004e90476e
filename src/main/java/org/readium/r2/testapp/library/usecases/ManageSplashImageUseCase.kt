package org.readium.r2.testapp.library.usecases

import java.io.File

/**
 * Decides whether the splash image is shown and supplies the file it is read from.
 */
interface ManageSplashImageUseCase {
    /**
     * Returns the Splash Image state that will be defined
     * according to missing or outdated data.
     * */
    suspend fun getSplashImageValidity(): ValidityState

    suspend fun enqueueImageRequest()

    fun shouldShowSplashImage(): Boolean

    fun stopShowingSplashImage()

    fun getImageFile(): File?
}
