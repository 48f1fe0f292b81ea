package app.player.session.request

import android.content.Context
import app.player.base.VideoPlayer
import com.symerex.client.auth.AuthController

/**
 * One stream session that a player asks the stream session manager for.
 */
class SessionRequest(
    val context: Context,
    val authController: AuthController,
    val sessionId: String,
    val player: VideoPlayer,
    val playerType: String,
    val profileId: String?
)
