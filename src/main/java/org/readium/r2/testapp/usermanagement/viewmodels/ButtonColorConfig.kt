/*
 * Groups the three color resource IDs for one button: text, fill and outline.
 */
package org.readium.r2.testapp.usermanagement.viewmodels

import androidx.annotation.ColorRes

data class ButtonColorConfig(
    @ColorRes val textColor: Int,
    @ColorRes val backgroundColor: Int,
    @ColorRes val strokeColor: Int
)
