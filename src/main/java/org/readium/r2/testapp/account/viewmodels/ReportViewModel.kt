/*
 * Backs a report form: the screen writes subject and message text into two LiveData, and the view
 * model derives an error string resource for each field plus one flag for whether both are filled.
 * prepareEmail builds the email body by appending a block of device and app details to the current
 * message text.
 */
package org.readium.r2.testapp.account.viewmodels

import android.app.Application
import android.content.pm.PackageInfo
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import org.readium.r2.testapp.R
import timber.log.Timber

class ReportViewModel  (application: Application) : AndroidViewModel(application) {

    val subject = MutableLiveData<String>()
    val message = MutableLiveData<String>()

    /**
     * Stays unset until a source emits; each source combines its own new value with the other's
     * last value, treating a missing one as false, so filling only the subject yields false.
     */
    val areFieldsFull: MediatorLiveData<Boolean>

    // Emits true when the subject has been filled in
    private val isSubjectFilled = subject.switchMap {
        liveData {
            emit(it.isNullOrEmpty().not())
        }
    }

    // Emits true when the message has been filled in
    private val isMessageFilled = message.switchMap {
        liveData {
            emit(it.isNullOrEmpty().not())
        }
    }

    /**
     * Gives the resource id while the subject is null or empty and null otherwise, so an observer
     * can show or clear the error.
     */
    val subjectError: LiveData<Int?> = subject.map {
        when (it.isNullOrEmpty()) {
            true -> R.string.subject_empty_error
            false -> null
        }

    }
    val messageError: LiveData<Int?> = message.map {
        when (it.isNullOrEmpty()) {
            true -> R.string.message_empty_error
            false -> null
        }
    }

    /**
     * The package lookup runs only once, on the first prepareEmail call.
     */
    private val packageInfo: PackageInfo by lazy {
        application.packageManager.getPackageInfo(application.packageName, 0)
    }

    init {
        areFieldsFull = MediatorLiveData<Boolean>().apply {
            addSource(isSubjectFilled) { value = (isMessageFilled.value ?: false) && it }
            addSource(isMessageFilled) { value = (isSubjectFilled.value ?: false) && it }
        }
    }

    fun prepareEmail(): String {
        return message.value + getDeviceInformation()
    }

    private fun getDeviceInformation(): String {
        val model = "Model: " + Build.MODEL + " \n"
        val version = "Android version: " + Build.VERSION.SDK_INT + " \n"
        val packageName = "Application package: " + packageInfo.packageName + " \n"
        val versionApp = "Application version: " + packageInfo.versionName + " (" +
                        PackageInfoCompat.getLongVersionCode(packageInfo) + ") \n"
        Timber.d("Device info is prepared")
        return "\n_______________________________\nDevice information:\n$model$version$packageName$versionApp"
    }
}
