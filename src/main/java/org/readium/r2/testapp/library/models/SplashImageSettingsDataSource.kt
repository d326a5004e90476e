/*
 * Exposes the sponsor splash validity dates, an availability flag and a mutable show-splash
 * toggle.
 */
package org.readium.r2.testapp.library.models

import kotlinx.coroutines.flow.Flow

interface SplashImageSettingsDataSource {
  val imageValidityDates: Flow<ImageValidityDates>
  var showSponsorSplash: Boolean
  val imageAvailability: Flow<Boolean>
}
