/*
 * Exception for vending failures; the cause is optional.
 */
package com.symerex.client.vending.error

class VendingException(message: String?, cause: Throwable? = null) : Exception(message, cause)
