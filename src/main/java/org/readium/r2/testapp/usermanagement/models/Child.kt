/*
 * Holds one child account as read from JSON through Gson field names, and makes it Parcelable so
 * it can be passed in Android bundles; the parcel constructor and writeToParcel must keep the same
 * field order.
 */
package org.readium.r2.testapp.usermanagement.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Child(
    @SerializedName("username")
    val username: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("gender")
    var gender: String,
    @SerializedName("age")
    var age: Int,
    @SerializedName("avatar")
    var avatar: String?
) : Parcelable {
    /**
     * Reads fields back in writeToParcel order; the first three strings are asserted non-null,
     * while avatar may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(name)
        parcel.writeString(gender)
        parcel.writeInt(age)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Child> {
        override fun createFromParcel(parcel: Parcel): Child {
            return Child(parcel)
        }

        override fun newArray(size: Int): Array<Child?> {
            return arrayOfNulls(size)
        }
    }
}
