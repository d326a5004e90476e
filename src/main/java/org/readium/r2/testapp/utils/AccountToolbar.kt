package org.readium.r2.testapp.utils

import android.content.Intent
import org.readium.r2.testapp.databinding.AccountToolbarBinding

/**
 * Shared by putConfiguration and getConfigurationOrNull; changing it stops intents from being read
 * back.
 */
private const val TOOLBAR_CONFIG_KEY = "account_toolbar_configuration"

/**
 * Setup toolbar UI interaction items from given [config]
 */
fun AccountToolbarBinding.setupToolbarWith(config: AccountToolbarConfig) {
    // titleRes takes priority over title; if both are null, the existing binding title stays
    // unchanged.
    config.titleRes?.let {
        this.title = root.context.getString(it)
    } ?: run {
        if (config.title != null) {
            this.title = config.title
        }
    }

    this.isAccountVisible = (config.isAccountVisible)
    this.isBackVisible = (config.isBackVisible)
    this.isLogoVisible = (config.isLogoVisible)
    this.isTitleVisible = (config.isTitleVisible)
}

/**
 * Returns put needed configuration to perform account related activities / fragments
 *
 * @param toolbarConfig account toolbar configuration
 */
fun Intent.putConfiguration(toolbarConfig: AccountToolbarConfig) =
    putExtra(TOOLBAR_CONFIG_KEY, toolbarConfig)

/**
 * Returns the account toolbar configuration
 */
fun Intent.getConfigurationOrNull(): AccountToolbarConfig? =
    this.getParcelableExtra(TOOLBAR_CONFIG_KEY)
