package com.symerex.client.connect.core.featureflags

import app.flags.FeatureFlagsHolder
import kotlin.reflect.KProperty

/**
 * Property delegate that surfaces a feature flag read from the feature flags JSON.
 * The value is calculated once, on first access.
 */
class FeatureFlagPropertyDelegate(val jsonKey: String,
                                  val defaultValue: Boolean,
                                  val preReq: (() -> Boolean)? = null,
                                  val override: (() -> Boolean?)? = null) {

    /**
     * The flag is computed once per delegate, so later changes to the override, preReq or JSON are
     * not seen. If the calculation throws, the next access tries it again.
     */
    private val calculatedValue: Boolean by lazy { calculate() }

    private fun calculate(): Boolean {
        // This check runs before the override, so even an overridden flag throws until the flags
        // holder is set.
        val featureJson = FeatureFlagsHolder.flags ?: throw IllegalStateException("FeatureFlags not initialized, make sure they are initialized in your application class")

        // A non-null override result takes precedence over the JSON.
        override?.invoke()?.let { return it }

        // If we have a preReq and it is false, the flag is off regardless of the JSON.
        preReq?.let { if (!it()) return false }

        return if (featureJson.has(jsonKey)) {
            featureJson[jsonKey].asBoolean
        } else {
            defaultValue
        }
    }

    /**
     * Every read returns the cached value.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        return calculatedValue
    }
}
