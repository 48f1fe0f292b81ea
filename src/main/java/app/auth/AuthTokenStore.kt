package app.auth

import com.symerex.client.auth.data.AuthenticationInfo

interface AuthTokenStore {
    val accessToken: String?
    val hasAccessToken: Boolean
    fun readMobiAccessTokenTimestampSecs(): Long
    fun clear()
    fun readAuthInfo(): AuthenticationInfo?
    fun readBillingId(): String
    fun store(authInfo: AuthenticationInfo, timestampSecs: Long): Boolean
    fun storeBillingId(billingId: String): Boolean
}
