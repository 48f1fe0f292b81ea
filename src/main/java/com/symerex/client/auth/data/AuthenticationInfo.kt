/*
 * Pairs an identity-service token with optional IDM credential details. isValid looks only at the
 * token's access token, and copy duplicates the token but shares the immutable credential info.
 */
package com.symerex.client.auth.data

import app.auth.info.copy
import com.symerex.platform.identity.dto.Token
import util.holder.StringUtils

class AuthenticationInfo(
    val authTokenResponse: Token,
    val idmCredentialInfo: IdmCredentialInfo? = null
) {
    /**
     * Valid while it holds a non-blank access token. Computed, so Gson neither writes nor reads it.
     */
    val isValid: Boolean
        get() = StringUtils.isValid(authTokenResponse.accessToken)

    /**
     * The token is copied too, so changing the copy leaves this info as it is.
     */
    fun copy(): AuthenticationInfo = AuthenticationInfo(authTokenResponse.copy(), idmCredentialInfo)
}
