/*
 * Value-equal book key that CompletedBooksManager uses to skip repeats.
 */
package org.readium.r2.testapp.analytics

data class CompleteBookModel(val owner: String, val bookOpdsId: String)
