/*
 * Holds two fixed lowercase strings, one per gender option.
 */
package org.readium.r2.testapp.usermanagement.viewmodels

object GenderButtonValues {
    const val MALE = "male"
    const val FEMALE = "female"
}
