package org.readium.r2.testapp.utils.featureavailability

/**
 * Unlike the empty-key value below, this default is true.
 */
private const val IS_FEATURE_ENABLED_DEFAULT = true

private const val FEATURE_ENABLED = true

private const val FEATURE_DISABLED = false

private const val IS_EMPTY_KEY_FEATURE_ENABLED = false
