/*
 * Persists authentication info as Gson JSON in the private "authtoken" preferences file, together
 * with its timestamp in seconds and a billing id. Every public member is synchronized on the
 * instance. An in-memory copy is filled by the first successful read or by a successful store, and
 * dropped by clear. Writes use commit, so they finish before returning, and their result is
 * reported back to the caller.
 */
package app.auth.store

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.auth.AuthTokenStore
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.symerex.client.auth.AuthController
import com.symerex.client.auth.data.AuthenticationInfo
import com.symerex.client.auth.data.IdmCredentialInfo

class SharedPrefsAuthTokenStore(
    private val context: Context
) : AuthTokenStore {

    /**
     * Null means the next read falls back to preferences; a hit is handed out through copy()
     * rather than as the cached instance.
     */
    @Volatile private var cachedAuthInfo: AuthenticationInfo? = null

    /**
     * Fetched from the Context on every access instead of being held in a field.
     */
    private val preferences: SharedPreferences
        get() = this.context.getSharedPreferences(
            "authtoken",
            Context.MODE_PRIVATE
        )

    /**
     * An empty token string is reported as null.
     */
    override val accessToken: String?
        @Synchronized get() = this.readAuthInfo()?.authTokenResponse?.accessToken?.takeIf { it.isNotEmpty() }

    override val hasAccessToken: Boolean
        /**
         * Unlike accessToken, an empty token string still counts as present.
         */
        @Synchronized get() = this.readAuthInfo()?.authTokenResponse?.accessToken != null

    @Synchronized
    override fun readMobiAccessTokenTimestampSecs(): Long {
        // Returns 0 when nothing was stored or after clear.
        return this.preferences.getLong(
            PREF_AUTH_TOKEN_RESPONSE_TIMESTAMP,
            0L
        )
    }

    @Synchronized
    @SuppressLint("ApplySharedPref")
    override fun clear() {
        AuthController.mobiLog.log.i(TAG, "clear auth token START")

        // The cache is dropped first so a later read cannot serve info removed from preferences.
        this.cachedAuthInfo = null
        this.preferences.edit()
            .remove(PREF_AUTH_INFO)
            .remove(PREF_AUTH_TOKEN_RESPONSE_TIMESTAMP)
            .remove(PREF_BILLING_ID)
            .commit()

        AuthController.mobiLog.log.i(TAG, "clear auth token END")
    }

    @Synchronized
    override fun readAuthInfo(): AuthenticationInfo? {
        // Cache hit returns a copy and skips parsing.
        val info = this.cachedAuthInfo?.copy()
        if (info != null) {
            return info
        }
        // A missing key falls through to the null return.
        val token = this.preferences.getString(PREF_AUTH_INFO, null)
        if (token != null) {
            AuthController.mobiLog.log.v(TAG, "READ auth info from shared prefs")
            try {
                val jsonAuthInfo = GsonBuilder().create().fromJson<AuthenticationInfo>(
                    token, AuthenticationInfo::class.java
                )
                AuthController.mobiLog.log.v(
                    TAG,
                    "READ auth info idm credential: " + jsonAuthInfo.idmCredentialInfo
                )
                // The parsed object is cached and returned as is; only later cache hits get
                // copies.
                cachedAuthInfo = jsonAuthInfo

                AuthController.mobiLog.log.v(
                    TAG,
                    "READ set cachedAuthInfo instance " + Integer.toHexString(jsonAuthInfo.hashCode())
                )
                return jsonAuthInfo
            } catch (error: JsonSyntaxException) {
                AuthController.mobiLog.log.e(TAG, "READ JsonSyntaxException reading auth info: $error")
            }
        }
        AuthController.mobiLog.log.v(TAG, "NO auth info found, returning null")
        return null
    }

    @Synchronized
    override fun readBillingId(): String {
        // Missing key yields the empty string; the elvis also covers a null return.
        return this.preferences.getString(PREF_BILLING_ID, "") ?: ""
    }

    @Synchronized
    override fun store(authInfo: AuthenticationInfo, timestampSecs: Long): Boolean {
        AuthController.mobiLog.log.i(TAG, "store auth token START")
        var writeSuccess = false
        try {
            // A serialization exception propagates after the finally log, leaving preferences and
            // cache unchanged.
            val jsonData: String = GsonBuilder().create().toJson(authInfo)
            AuthController.mobiLog.log.d(TAG, "writing new access token")
            AuthController.mobiLog.log.i(TAG, "timestamp: $timestampSecs")
            val idmCredentialInfo: IdmCredentialInfo? = authInfo.idmCredentialInfo
            if (idmCredentialInfo != null) {
                AuthController.mobiLog.log.i(
                    TAG,
                    "writing new idm credential: expires in " + idmCredentialInfo.remainingTime + " seconds"
                )
            }
            // Timestamp and JSON go in one commit; the cache changes only on success, so a failed
            // commit keeps the previous info.
            if (this.preferences.edit()
                .putLong(PREF_AUTH_TOKEN_RESPONSE_TIMESTAMP, timestampSecs)
                .putString(PREF_AUTH_INFO, jsonData)
                .commit()) {
                writeSuccess = true
                // Caches the caller's own instance, so reads copy from that object.
                this.cachedAuthInfo = authInfo
            }
            AuthController.mobiLog.log.i(
                TAG,
                "Token writing " + (if (writeSuccess) "did" else "did NOT") + " succeed"
            )
        } finally {
            AuthController.mobiLog.log.i(TAG, "store auth token END")
        }
        return writeSuccess
    }

    @Synchronized
    override fun storeBillingId(billingId: String): Boolean {
        var writeSuccess = false
        AuthController.mobiLog.log.i(TAG, "store billing id")
        try {
            AuthController.mobiLog.log.d(TAG, "writing billingId: $billingId")
            // Only a successful commit yields true; the cache is not involved.
            if (this.preferences.edit().putString(PREF_BILLING_ID, billingId).commit()) {
                writeSuccess = true
            }
            AuthController.mobiLog.log.i(TAG, "BillingId writing " + (if (writeSuccess) "did" else "did NOT") + " succeed")
            return writeSuccess
        } finally {
            AuthController.mobiLog.log.i(TAG, "store Billing Id END")
        }
    }

    companion object {
        /**
         * Keys inside the "authtoken" preferences file; clear removes all three.
         */
        private const val PREF_AUTH_TOKEN_RESPONSE_TIMESTAMP =
            "auth_token_response_timestamp"
        private const val PREF_AUTH_INFO = "auth_info"
        private const val PREF_BILLING_ID = "auth_billing_id"
        private const val TAG = "SharedPrefsAuthTokenStore"
    }
}
