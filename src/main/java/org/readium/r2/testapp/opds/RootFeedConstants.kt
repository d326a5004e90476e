/*
 * Holds one string key constant for the OPDS code.
 */
package org.readium.r2.testapp.opds

object RootFeedConstants {
    const val CREATE_DIRECTORY_KEY = "create_directory_key"
}
