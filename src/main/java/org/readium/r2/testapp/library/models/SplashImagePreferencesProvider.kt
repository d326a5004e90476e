/*
 * Reads and writes the sponsor splash settings in a Preferences DataStore: a validity date range
 * and an availability flag. Both read flows go through a shared catch step that turns an
 * IOException into empty preferences, so readers then see null dates and the default availability.
 * The two dates are written together, and only when both pass the validity check.
 */
package org.readium.r2.testapp.library.models

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import java.io.IOException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

import org.readium.r2.testapp.utils.extensions.isValidSponsorImageDate

import timber.log.Timber

/**
 * Availability reported when the flag has never been written or the preferences could not be read.
 */
private const val IS_IMAGE_AVAILABLE_DEFAULT = true

internal class SplashImagePreferencesProvider(
  private val dataStore: DataStore<Preferences>
) {

  private object PreferencesKeys {
    val START_DATE = stringPreferencesKey("image_validity_start_date")
    val END_DATE = stringPreferencesKey("image_validity_end_date")
    val IS_IMAGE_AVAILABLE = booleanPreferencesKey("image_availability")
  }

  /**
   * Emits again on every DataStore change, and either date is null while its key is unset.
   */
  val imageValidityDates: Flow<ImageValidityDates> =
    dataStore.data
      .catchReadingException()
      .map { preferences ->
        ImageValidityDates(
          preferences[PreferencesKeys.START_DATE],
          preferences[PreferencesKeys.END_DATE]
        )
      }

  val imageAvailability: Flow<Boolean> =
    dataStore.data
      .catchReadingException()
      .map { preferences ->
        preferences[PreferencesKeys.IS_IMAGE_AVAILABLE] ?: IS_IMAGE_AVAILABLE_DEFAULT
      }

  suspend fun updateValidityDates(startDate: String?, endDate: String?) {
    // Both dates must pass, so the stored pair is never half updated; otherwise nothing is written
    // and only an error is logged.
    if (startDate.isValidSponsorImageDate() && endDate.isValidSponsorImageDate()) {
      dataStore.edit { preferences ->
        preferences[PreferencesKeys.START_DATE] = startDate!!
        preferences[PreferencesKeys.END_DATE] = endDate!!
      }
    } else {
      Timber.e("Start or End dates are invalid or null! Aborting validity dates update.")
    }
  }

  suspend fun updateImageAvailability(availability: Boolean) {
    dataStore.edit { preferences ->
      preferences[PreferencesKeys.IS_IMAGE_AVAILABLE] = availability
    }
  }

  // Falls back to empty preferences on read errors; other failures are rethrown.
  private fun Flow<Preferences>.catchReadingException() =
    catch { exception ->
      if (exception is IOException) {
        Timber.e(exception, "Error reading preferences")
        // Emitting empty preferences lets the mapped flows produce their defaults once instead of
        // failing, but the upstream flow does not resume after this emission.
        emit(emptyPreferences())
      } else {
        throw exception
      }
    }
}
