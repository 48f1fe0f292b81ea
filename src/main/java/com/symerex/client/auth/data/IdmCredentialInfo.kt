package com.symerex.client.auth.data

/**
 * @param remainingTime seconds until the IDM credential expires
 */
data class IdmCredentialInfo(val remainingTime: Long)
