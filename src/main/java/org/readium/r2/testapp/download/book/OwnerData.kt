/*
 * Copies an account's username and password into the owner and passphrase fields that travel with
 * each download input.
 */
package org.readium.r2.testapp.download.book

import com.google.gson.annotations.SerializedName

import org.readium.r2.testapp.domain.model.AccountDbModel

data class OwnerData(
    @SerializedName("owner")
    val ownerUsername: String,
    @SerializedName("passphrase")
    val passphrase: String
) {
    constructor(account: AccountDbModel) : this(
        ownerUsername = account.username,
        passphrase = account.password
    )
}
