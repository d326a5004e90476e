package org.readium.r2.testapp.sso.viewmodels

/**
 * Private top-level constants, so they are visible only within this file.
 */
private const val GOOGLE_PROVIDER_NAME = "Google"

private const val FACEBOOK_PROVIDER_NAME = "Facebook"

private const val TWITTER_PROVIDER_NAME = "Twitter"
