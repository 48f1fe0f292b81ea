// Stand-in for the identity platform's Token DTO (com.symerex.platform.identity.dto), which cannot be had.
package com.symerex.platform.identity.dto;

/**
 * Holds an access token, its expiry, refresh token, scope and type; each setter returns this, so
 * calls chain.
 */
public class Token {
    private String accessToken;
    private Integer expiresIn;
    private String refreshToken;
    private String scope;
    private String tokenType;

    public Token accessToken(String accessToken) { this.accessToken = accessToken; return this; }
    public String getAccessToken() { return accessToken; }

    public Token expiresIn(Integer expiresIn) { this.expiresIn = expiresIn; return this; }
    public Integer getExpiresIn() { return expiresIn; }

    public Token refreshToken(String refreshToken) { this.refreshToken = refreshToken; return this; }
    public String getRefreshToken() { return refreshToken; }

    public Token scope(String scope) { this.scope = scope; return this; }
    public String getScope() { return scope; }

    public Token tokenType(String tokenType) { this.tokenType = tokenType; return this; }
    public String getTokenType() { return tokenType; }
}
