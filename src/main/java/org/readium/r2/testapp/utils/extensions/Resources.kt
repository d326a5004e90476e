/*
 * Reads a float resource through ResourcesCompat.
 */
package org.readium.r2.testapp.utils.extensions

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

fun Resources.getFloatCompat(resId: Int): Float =
    ResourcesCompat.getFloat(this, resId)
