/*
 * Holds fixed grid positions for nine age buttons, a no-selection sentinel, and the offset that
 * turns a position into an age.
 */
package org.readium.r2.testapp.usermanagement.viewmodels

object AgeButtonGridIndexes {
    const val AGE_BUTTON_1 = 0
    const val AGE_BUTTON_2 = 1
    const val AGE_BUTTON_3 = 2
    const val AGE_BUTTON_4 = 3
    const val AGE_BUTTON_5 = 4
    const val AGE_BUTTON_6 = 5
    const val AGE_BUTTON_7 = 6
    const val AGE_BUTTON_8 = 7
    const val AGE_BUTTON_9 = 8

    /**
     * Lies outside 0..8, so it never matches a real button.
     */
    const val INVALID_INDEX = -1
    const val NUMBER_OF_BUTTONS = 9

    //Index values 0-8 map to a age range of 2-10.
    const val INDEX_TO_AGE_OFFSET = 2
}
