/*
 * Lists the error categories; only media errors are named.
 */
package com.symerex.client.connect.core.ui.alert

enum class ErrorType {
    MEDIA_ERROR
}
