/*
 * Keys for the worker's input-data entry and published progress.
 */
package org.readium.r2.testapp.download.book.workers

const val INPUT_DATA_META_KEY = "download_input_data_key"

const val PROGRESS_KEY = "Progress"
