/*
 * Carries the child to edit as a navigation argument and converts it to and from a Bundle under
 * the key "childToEdit". toBundle picks the Bundle method from the interfaces Child implements.
 * fromBundle reads the value back and throws if the key is missing, the value is null, or Child
 * implements neither interface, so a built instance always holds a non-null child.
 */
package org.readium.r2.testapp.usermanagement

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.readium.r2.testapp.usermanagement.models.Child

data class EditChildFragmentArgs(
    val childToEdit: Child
) : NavArgs {
    @SuppressWarnings("CheckResult")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Child that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Child::class.java)) {
            result.putParcelable("childToEdit", this.childToEdit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Child::class.java)) {
            result.putSerializable("childToEdit", this.childToEdit as Serializable)
        } else {
            throw UnsupportedOperationException(
                Child::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditChildFragmentArgs {
            // The class loader is set before reading so the bundle can unmarshal the app's Child
            // class.
            bundle.classLoader = EditChildFragmentArgs::class.java.classLoader
            val __childToEdit : Child?
            if (bundle.containsKey("childToEdit")) {
                if (Parcelable::class.java.isAssignableFrom(Child::class.java) ||
                    Serializable::class.java.isAssignableFrom(Child::class.java)
                ) {
                    // The value is taken untyped and then cast, so a value of another type stored
                    // under this key fails with ClassCastException.
                    __childToEdit = bundle.get("childToEdit") as Child?
                } else {
                    throw UnsupportedOperationException(
                        Child::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected here, which keeps childToEdit
                // non-null.
                if (__childToEdit == null) {
                    throw IllegalArgumentException("Argument \"childToEdit\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"childToEdit\" is missing and does not have an android:defaultValue")
            }
            return EditChildFragmentArgs(__childToEdit)
        }
    }
}
