// Stand-in for the media engine's MediaException.
package com.symerex.client.mediaengine

/**
 * Thrown when the media engine is given parameters that it cannot play.
 */
class MediaException(message: String) : Exception(message)
