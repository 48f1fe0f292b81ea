/*
 * Saves a username and password through the Google credentials client, building the Credential
 * with an injected function so callers choose its form. The result arrives on a completion
 * listener tied to the activity. A resolvable error starts the confirmation flow under RC_SAVE,
 * and any other error is only logged.
 */
package com.symerex.client.connect.core.login

import android.app.Activity
import app.logging.LogProvider
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.common.api.ResolvableApiException

private const val TAG = "SmartLockStore"
/**
 * The request code that the save-confirmation result comes back with in the activity's
 * onActivityResult.
 */
private const val RC_SAVE = 1

/**
 * Saves sign-in credentials to Smart Lock.
 */
interface SmartLockStore {
    fun saveCredentials(username: String, password: String)
}

class SmartLockStoreImpl(
        private val activity: Activity,
        private val client: CredentialsClient,
        private val credentialBuilder: (username: String, password: String) -> Credential) : SmartLockStore {

    override fun saveCredentials(username: String, password: String) {
        client.save(credentialBuilder(username, password)).addOnCompleteListener(activity) { task ->
            val error = task.exception
            if (error is ResolvableApiException) {
                // Smart Lock asks the user to confirm the save in its dialog
                error.startResolutionForResult(activity, RC_SAVE)
            } else if (error != null) {
                LogProvider.getLog().w(TAG, "Saving credentials failed: {}", error)
            }
        }
    }
}
