/*
 * Holds the parental-gate dialog's two navigation arguments and converts them to and from a
 * Bundle. toBundle stores the username as a string and the login source as Parcelable or
 * Serializable, choosing between them at runtime by reflecting on LoginSource's class. fromBundle
 * reverses this and throws when either key is missing or null, so a constructed args object always
 * holds both values.
 */
package org.readium.r2.testapp.usermanagement

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.readium.r2.testapp.domain.model.LoginSource

data class SwitchUserParentalGateDialogArgs(
    val parentUsername: String,
    val parentLoginSource: LoginSource
) : NavArgs {
    fun toBundle() =
        Bundle().apply {
            putString("parentUsername", parentUsername)
            // The Parcelable check runs first; an enum, which is always Serializable, takes the
            // second branch, and a type that is neither throws on every call.
            if (Parcelable::class.java.isAssignableFrom(LoginSource::class.java)) {
                putParcelable("parentLoginSource", this@SwitchUserParentalGateDialogArgs.parentLoginSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LoginSource::class.java)) {
                putSerializable("parentLoginSource", this@SwitchUserParentalGateDialogArgs.parentLoginSource as Serializable)
            } else {
                throw UnsupportedOperationException(LoginSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SwitchUserParentalGateDialogArgs {
            // Sets the app's class loader so the bundle can unmarshal the app's own Parcelable or
            // Serializable classes.
            bundle.classLoader = SwitchUserParentalGateDialogArgs::class.java.classLoader
            val __parentUsername: String?
            if (bundle.containsKey("parentUsername")) {
                // A key that is present but maps to null is rejected, just like a missing key.
                __parentUsername = bundle.getString("parentUsername")
                if (__parentUsername == null) {
                    throw IllegalArgumentException("Argument \"parentUsername\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"parentUsername\" is missing and does not have an android:defaultValue")
            }
            val __parentLoginSource: LoginSource?
            if (bundle.containsKey("parentLoginSource")) {
                if (Parcelable::class.java.isAssignableFrom(LoginSource::class.java) || Serializable::class.java.isAssignableFrom(LoginSource::class.java)) {
                    // bundle.get returns whichever form toBundle stored; any value under this key
                    // that is not a LoginSource makes the cast throw ClassCastException.
                    __parentLoginSource = bundle.get("parentLoginSource") as LoginSource?
                } else {
                    throw UnsupportedOperationException(LoginSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__parentLoginSource == null) {
                    throw IllegalArgumentException("Argument \"parentLoginSource\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"parentLoginSource\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to non-null here, because every null path above has
            // already thrown.
            return SwitchUserParentalGateDialogArgs(__parentUsername, __parentLoginSource)
        }
    }
}
