/*
 * Null-tolerant validity and expiry checks on authentication info, where a null value always
 * counts as invalid, plus a field-by-field copy of a Token.
 */
package app.auth.info

import com.symerex.client.auth.AuthController
import com.symerex.client.auth.data.AuthenticationInfo
import com.symerex.platform.identity.dto.Token
import util.holder.DateTimeUtil

private const val TAG = "AuthenticationInfo"

val AuthenticationInfo?.isValid: Boolean
    get() = this != null && this.isValid

val AuthenticationInfo?.isInvalid: Boolean
    get() = !this.isValid

/**
 * True when the info is null, invalid, or expired per DateTimeUtil.isExpired with the stored
 * timestamp and expiresIn; the debug log shows remaining seconds, e.g. expiresIn 3600, timestamp
 * 1000, now 1500 gives 3100.
 */
fun AuthenticationInfo?.isAccessTokenExpiredOrInvalid(accessTokenTimestamp: Long): Boolean {
    if (this != null) {
        AuthController.mobiLog.log.d(
            TAG,
            "access token expires in ${this.authTokenResponse.expiresIn + accessTokenTimestamp - DateTimeUtil.currentTimeSeconds} seconds"
        )
    }
    return this == null || !this.isValid || DateTimeUtil.isExpired(
        accessTokenTimestamp,
        this.authTokenResponse.expiresIn.toLong()
    )
}

fun AuthenticationInfo?.isAccessTokenUnexpired(accessTokenTimestamp: Long): Boolean {
    return !this.isAccessTokenExpiredOrInvalid(accessTokenTimestamp)
}

/**
 * Builds a new Token through chained setters carrying over the same five fields, so later changes
 * to the copy leave the original untouched.
 */
fun Token.copy(): Token {
    return Token()
        .accessToken(this.accessToken)
        .expiresIn(this.expiresIn)
        .refreshToken(this.refreshToken)
        .scope(this.scope)
        .tokenType(this.tokenType)
}
