/*
 * Names the kinds of media session; MAIN is the only one.
 */
package com.symerex.client.connect.core.media.constants

enum class MediaSessionType {
    MAIN
}
