/*
 * Groups string constants that name user account states.
 */
package org.readium.r2.testapp.repositories.account

object UserState {
    const val ACTIVE = "active"
    const val DELETED = "deleted"
    const val TEST = "test"
    const val UNVERIFIED = "unverified"
}
