/*
 * Each flag is a delegated property given its key and false. The channel-numbers flag stays
 * private and is read through getShowChannelNumbers.
 */
package com.symerex.client.connect.core.featureflags

/**
 * The app's feature flags, each read from its key in the feature flags JSON.
 */
object FeatureFlags {
    object SMART_LOCK {
        val isSmartLockDisabled by FeatureFlagPropertyDelegate("smart_lock_disabled", false)
    }

    private val channelNumbersShown by FeatureFlagPropertyDelegate("show_channel_numbers", false)

    fun getShowChannelNumbers(): Boolean = channelNumbersShown
}
