/*
 * Returns either a live SmartLockStoreImpl bound to the activity or a shared no-op store. Smart
 * Lock is used only when the feature flag allows it and Google Play services report SUCCESS. The
 * defaulted parameters let callers supply their own availability checker, credentials client and
 * credential factory.
 */
package com.symerex.client.connect.core.login

import android.app.Activity
import com.symerex.client.connect.core.featureflags.FeatureFlags
import app.logging.LogProvider
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.lang.reflect.Proxy

private const val TAG = "SmartLockStore"

// Store that ignores every call, used when Smart Lock can't be used
private val noOpProxy: SmartLockStore = Proxy.newProxyInstance(
        SmartLockStore::class.java.classLoader,
        arrayOf(SmartLockStore::class.java),
        { _, _, _ -> null }) as SmartLockStore

private fun createCredentialsClientOptions() =
        CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build()

/**
 * JvmOverloads lets Java callers pass just the activity; the default client is built from that
 * same activity.
 */
@JvmOverloads
fun getSmartLockStore (
        activity: Activity,
        apiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance(),
        client: CredentialsClient = Credentials.getClient(activity, createCredentialsClientOptions()),
        credentialBuilder: (username: String, password: String) -> Credential = { username, password ->
            Credential.Builder(username).setPassword(password).build()
        }): SmartLockStore {

    // Only an explicit true disables Smart Lock, so a null flag still allows it.
    if (FeatureFlags.SMART_LOCK.isSmartLockDisabled != true
            && (apiAvailability.isGooglePlayServicesAvailable(activity.applicationContext) == ConnectionResult.SUCCESS)) {
        LogProvider.getLog().d(TAG, "Google play services available")

        return SmartLockStoreImpl(activity, client, credentialBuilder)
    }
    else {
        LogProvider.getLog().d(TAG, "Google play services NOT available")
        return noOpProxy
    }
}
