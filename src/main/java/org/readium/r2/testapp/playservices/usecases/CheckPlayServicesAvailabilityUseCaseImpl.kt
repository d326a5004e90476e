package org.readium.r2.testapp.playservices.usecases

import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.flow.first
import org.readium.r2.testapp.playservices.models.CreateNotificationDelegate
import org.readium.r2.testapp.repositories.playservices.GoogleAvailabilityApiDelegate
import org.readium.r2.testapp.repositories.playservices.IsAvailabilityEnabledDataSource
import timber.log.Timber

class CheckPlayServicesAvailabilityUseCaseImpl(
    private val isFeatureEnabledHelper: IsAvailabilityEnabledDataSource,
    private val availabilityDelegate: GoogleAvailabilityApiDelegate,
    private val notificationDelegate: CreateNotificationDelegate
) : CheckPlayServicesAvailabilityUseCase {

    /**
     * NameNotFoundException from the notification delegate reaches the caller; the flag is already
     * cleared by then.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override suspend fun checkGooglePlayServices(context: Context) {
        // Only the first emission is read. The flag is cleared before the check, so a check that
        // throws is not retried on a later call.
        if (isFeatureEnabledHelper.isGoogleAvailabilityEnabled().first()) {
            isFeatureEnabledHelper.disableGoogleAvailabilityCheck()
        } else {
            Timber.i("Google play services check has already been performed.")
            return
        }

        val gmsAvailabilityResult = availabilityDelegate.checkPlayServices(context)

        // Availability is tested first; an error that cannot be resolved is only logged and no
        // notification is shown.
        when {
            gmsAvailabilityResult.areServicesAvailable -> Timber.i("Google play services are available.")
            gmsAvailabilityResult.isUserResolvableError ->
                showErrorResolutionNotification(
                    context,
                    gmsAvailabilityResult.resultCode
                )
            else -> Timber.e("Google play services unavailable. No resolvable error.")
        }
    }

    /**
     * Construct an error resolution Pending Intent if applicable and pass the data to
     * the CreateNotificationDelegate.
     *
     * @param context
     * @param errorCode the value derived from checking the device for required Google services.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun showErrorResolutionNotification(context: Context, errorCode: Int) {
        Timber.i("Google play services unavailable. Sending notification.")

        // Check if the error is resolvable and if so get the intent.
        val errorResolutionPendingIntent: PendingIntent? =
            availabilityDelegate.getErrorResolutionPendingIntent(
                context,
                errorCode
            )

        // Create a notification informing the user as to the nature of the issue.
        notificationDelegate.showPlayServicesNotification(
            context,
            errorCode,
            errorResolutionPendingIntent
        )
    }
}
