/*
 * Checks how FeatureFlagPropertyDelegate resolves a flag from the JSON object held in
 * FeatureFlagsHolder.flags. The shipped asset must agree with the public FeatureFlags getters. The
 * default value, the prerequisite and the override lambdas interact as traced below.
 */
package com.symerex.client.connect.core.featureflags

import app.flags.FeatureFlagsHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.*
import org.junit.Test
import java.io.File

class FeatureFlagPropertyDelegateTest {
    /**
     * Parses the JSON and stores it globally, so whatever was set last applies to every later
     * read.
     */
    private fun set(json: String) = Gson().fromJson(json, JsonObject::class.java).also { FeatureFlagsHolder.flags = it }

    private fun flag(key: String, default: Boolean = false, preReq: (() -> Boolean)? = null, override: (() -> Boolean?)? = null) =
        FeatureFlagPropertyDelegate(key, default, preReq, override).getValue(null, FeatureFlagsHolder::flags)

    @Test
    fun readsTheShippedJson() {
        val shipped = set(File("src/main/assets/feature_flags.json").readText())
        assertEquals(listOf(shipped["smart_lock_disabled"].asBoolean, shipped["show_channel_numbers"].asBoolean),
            listOf(FeatureFlags.SMART_LOCK.isSmartLockDisabled, FeatureFlags.getShowChannelNumbers()))
    }

    @Test
    fun defaultPreReqOverrideAndNoFlags() {
        set("""{"on": true, "off": false}""")
        // In order: a missing key gives the default true. A false key beats a default of true. A
        // false prerequisite gives false even though the key is true. An override of false wins.
        // An override of true wins even over a false prerequisite and a missing key. A null
        // override falls back to the key's value of true.
        assertEquals(listOf(true, false, false, false, true, true), listOf(flag("none", true), flag("off", true),
            flag("on", preReq = { false }), flag("on", override = { false }),
            flag("none", preReq = { false }, override = { true }), flag("on", override = { null })))
        FeatureFlagsHolder.flags = null
        // With no flags loaded the read throws, even though an override is present.
        assertThrows(IllegalStateException::class.java) { flag("on", override = { true }) }
    }
}
