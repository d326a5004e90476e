package org.readium.r2.testapp.utils

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Account fragment header toolbar configuration
 *
 * @param isAccountVisible account logo visibility
 * @param isBackVisible back visibility
 * @param isTitleVisible title visibility
 * @param isLogoVisible logo visibility
 * @param titleRes title ID (optional)
 * @param title title (optional)
 */
@Parcelize
data class AccountToolbarConfig(
    val isAccountVisible: Boolean = true,
    val isBackVisible: Boolean = false,
    val isTitleVisible: Boolean = false,
    val isLogoVisible: Boolean = false,
    val titleRes: Int? = null,
    val title: String? = null
) : Parcelable
