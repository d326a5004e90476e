/*
 * Maps one account to a row of the Accounts table, keyed by username. Each property is bound to a
 * column whose name comes from a companion constant, so queries can reuse the same strings.
 * Defaults fill in the avatar resource name and a false referral flag. updatedAt is filled with
 * the current epoch milliseconds when the object is created, not when it is saved.
 */
package org.readium.r2.testapp.domain.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * username is the primary key, so a second account with the same username conflicts on insert.
 */
@Entity(tableName = AccountDbModel.ACCOUNTS_TABLE_NAME)
data class AccountDbModel(
    @PrimaryKey
    @ColumnInfo(name = USERNAME)
    val username: String,
    @ColumnInfo(name = PASSWORD)
    val password: String,
    @ColumnInfo(name = EMAIL)
    val email: String? = null,
    @ColumnInfo(name = PHONE)
    val phoneNumber: String? = null,
    @ColumnInfo(name = NAME)
    var name: String,
    @ColumnInfo(name = PARENT_ID)
    var parentId: String? = null,
    @ColumnInfo(name = LANGUAGE)
    var language: String? = null,
    @ColumnInfo(name = USER_STATE)
    var userState: String,
    @ColumnInfo(name = LOGIN_SOURCE)
    val loginSource: LoginSource,
    @ColumnInfo(name = AVATAR_RESOURCE)
    var avatarResName: String = "nabu_avatars_00",
    @ColumnInfo(name = DATE_OF_BIRTH)
    var dateOfBirth: String? = null,
    @ColumnInfo(name = AGE)
    var age: Int? = null,
    @ColumnInfo(name = GENDER)
    var gender: String? = null,
    @ColumnInfo(name = IS_REFERRED)
    val isReferred: Boolean = false,
    @ColumnInfo(name = UPDATED_AT)
    val updatedAt: Long = System.currentTimeMillis()
) {
    /**
     * These strings are the real column and table names in the generated schema. Changing one
     * changes the stored schema, not just the Kotlin code.
     */
    companion object {
        const val ACCOUNTS_TABLE_NAME = "Accounts"
        const val AGE = "age"
        const val AVATAR_RESOURCE = "avatar_resource"
        const val DATE_OF_BIRTH = "date_of_birth"
        const val EMAIL = "email"
        const val GENDER = "gender"
        const val IS_REFERRED = "is_referred"
        /**
         * The column is named display_language, although the property is named language.
         */
        const val LANGUAGE = "display_language"
        const val LOGIN_SOURCE = "login_source"
        const val NAME = "name"
        const val PARENT_ID = "parent_id"
        const val PASSWORD = "password"
        const val PHONE = "phone"
        /**
         * Holds the creation-time millisecond default unless a caller passes another value.
         */
        const val UPDATED_AT = "updated_at"
        const val USERNAME = "username"
        const val USER_STATE = "user_state"
    }
}
