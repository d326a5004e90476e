/*
 * Exposes a LiveData flag deciding whether an app-update reminder is shown. It combines two
 * use-case flows: a version comparison run on Dispatchers.Default and a parent check run on
 * Dispatchers.IO. combine emits only after both flows have produced a value, then emits again
 * whenever either one changes, and asLiveData collects the result while the LiveData is observed.
 * The companion factory builds the view model through createUpdateReminderViewModelFrom, which
 * wires the concrete use cases from the application context.
 */
package org.readium.r2.testapp.versiontracking.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

import org.readium.r2.testapp.repositories.account.AccountRepository
import org.readium.r2.testapp.versiontracking.models.LatestVersionRepository
import org.readium.r2.testapp.versiontracking.usecases.CompareVersionsUseCase
import org.readium.r2.testapp.versiontracking.usecases.CompareVersionsUseCaseImpl
import org.readium.r2.testapp.versiontracking.usecases.DetectParentUseCase
import org.readium.r2.testapp.versiontracking.usecases.DetectParentUseCaseImpl
import org.readium.r2.testapp.versiontracking.usecases.VersionComparisonResult

class UpdateReminderViewModel internal constructor(
    versionComparator: CompareVersionsUseCase,
    parentDetector: DetectParentUseCase
) :
    ViewModel() {

    /**
     * flowOn moves only the upstream work of getComparedVersions onto Default, while the combine
     * lambda runs in the collector's context.
     */
    private val versionComparison: Flow<VersionComparisonResult> =
        versionComparator.getComparedVersions()
            .flowOn(Dispatchers.Default)

    private val parentComparison: Flow<Boolean> =
        parentDetector.isUserParent().flowOn(Dispatchers.IO)

    // The reminder is shown only to parents when a newer version exists
    val isUpdateReminderVisible: LiveData<Boolean> =
        combine(versionComparison, parentComparison) { result, isUserParent ->

            val isNewVersionAvailable = (result == VersionComparisonResult.NEW_VERSION_AVAILABLE)

            // Only NEW_VERSION_AVAILABLE counts as an update, so any other comparison result hides
            // the reminder even for a parent, and a newer version for a non-parent also yields
            // false.
            isUserParent && isNewVersionAvailable

        }.asLiveData()

    companion object {
        fun createFactory(application: Application): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // isAssignableFrom also accepts a requested supertype such as ViewModel
                    // itself, while any unrelated class reaches the exception below.
                    if (modelClass.isAssignableFrom(UpdateReminderViewModel::class.java)) {
                        return createUpdateReminderViewModelFrom(application) as T
                    } else {
                        throw IllegalAccessException("Unknown ViewModel class")
                    }
                }
            }
    }
}

/**
 * Both use cases receive applicationContext rather than the Application itself, and the account
 * repository comes from its shared getInstance accessor.
 */
internal fun createUpdateReminderViewModelFrom(application: Application): UpdateReminderViewModel {
    return UpdateReminderViewModel(
        CompareVersionsUseCaseImpl.from(
            application.applicationContext,
            LatestVersionRepository.from(application.applicationContext)
        ),
        DetectParentUseCaseImpl(AccountRepository.getInstance(application.applicationContext))
    )
}
