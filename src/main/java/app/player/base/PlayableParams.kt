package app.player.base

import com.symerex.client.connect.core.media.constants.MediaSessionType

/**
 * What a player is asked to play: the SKU, the URL salt, where to start, the kind of media
 * session, and whether the stream limit is checked first.
 */
class PlayableParams(
    val skuId: String?,
    var urlSalt: String? = null,
    val seekPosition: Long = 0,
    val mediaSessionType: MediaSessionType = MediaSessionType.MAIN,
    private val mobiStreamManager: Boolean = true
) {
    /**
     * Whether the stream session manager must grant a session (the concurrent stream limit).
     */
    fun useMobiStreamManager() = mobiStreamManager
}
