/*
 * Checks getSmartLockStore. When Play services report success, credentials are built through the
 * injected builder. Otherwise the function falls back to a store that is not SmartLockStoreImpl,
 * both when availability is not overridden and when the smart-lock flag is forced to disabled.
 */
package com.symerex.client.connect.core.login

import android.app.Activity
import android.content.Context
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.ConnectionResult.SUCCESS
import com.google.android.gms.common.GoogleApiAvailability
import com.symerex.client.connect.core.featureflags.FeatureFlags
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SmartLockStoreTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    // Always reports SUCCESS, so the store's availability check passes under the test runner.
    private val available = object : GoogleApiAvailability() {
        override fun isGooglePlayServicesAvailable(context: Context) = SUCCESS
    }

    @Test
    fun savesCredentialThroughTheClient() {
        // Records the arguments handed to the builder, which still returns a real Credential.
        var args: List<String>? = null
        getSmartLockStore(activity, available, credentialBuilder = { u, p ->
            args = listOf(u, p)
            Credential.Builder(u).setPassword(p).build()
        }).saveCredentials("user", "pw")
        assertEquals(listOf("user", "pw"), args)
    }

    @Test
    fun noOpStoreWhenUnavailableOrDisabled() {
        // Without the availability override, the default check is used and the result is not
        // SmartLockStoreImpl.
        assertFalse(getSmartLockStore(activity) is SmartLockStoreImpl)
        // The flag is cached for the process: pin it
        val d = FeatureFlags.SMART_LOCK.javaClass.getDeclaredField("isSmartLockDisabled\$delegate")
            .apply { isAccessible = true }.get(null)
        val f = d.javaClass.getDeclaredField("calculatedValue\$delegate").apply { isAccessible = true }
        val cached = f.get(d)
        f.set(d, lazyOf(true))
        val disabled = getSmartLockStore(activity, available)
        f.set(d, cached)
        assertFalse(disabled is SmartLockStoreImpl)
    }
}
