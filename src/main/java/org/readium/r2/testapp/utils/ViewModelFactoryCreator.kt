/*
 * Builds a ViewModelProvider.Factory that returns a new factory() result when the requested class
 * is T or a supertype of it, and throws IllegalAccessException otherwise.
 */
package org.readium.r2.testapp.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified T : ViewModel> createViewModelFactory(
    crossinline factory: () -> T
): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <S : ViewModel> create(modelClass: Class<S>): S {
            if (modelClass.isAssignableFrom(T::class.java)) {
                return factory() as S
            }
            throw IllegalAccessException("Unknown ViewModel class")
        }
    }
}
