/*
 * Holds a nullable language string as observable live data, and newLanguage reads its current
 * value.
 */
package org.readium.r2.testapp.login.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ChooseLanguageViewModel() : ViewModel() {

    val language = MutableLiveData<String?>()

    val newLanguage: String?
        get() = language.value
}
