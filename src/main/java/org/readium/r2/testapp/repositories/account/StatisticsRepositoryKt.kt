/*
 * Holds the separator that joins statistic type keys into one request value.
 */
package org.readium.r2.testapp.repositories.account

internal const val REQUEST_TYPES_SEPARATOR = ";"
