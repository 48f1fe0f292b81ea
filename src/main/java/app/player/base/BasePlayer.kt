/*
 * Starts playback for a VideoPlayer, optionally gated by a stream-limit session check.
 * startPlayback builds a session id and queues a session request when the stream manager is in
 * use. Then beginPlayback runs in one of two ways: it is posted to the main thread at once, or
 * SessionCallback runs it after the session is acquired. beginPlayback creates the playback
 * instance. For main sessions it also registers an HDMI listener, which can later terminate the
 * player when the display situation changes.
 */
package app.player.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Display
import app.R
import app.diagnostics.ErrorDiagnostic
import app.logging.LogProvider
import app.player.CaptionsState
import app.player.session.request.SessionRequest
import app.ui.alert.ErrorDialog.ErrorDialogBuilder
import com.symerex.client.connect.core.AppManager
import com.symerex.client.connect.core.login.ProfileManager
import com.symerex.client.connect.core.media.constants.MediaSessionType
import com.symerex.client.connect.core.media.playback.PlaybackHDMIListener
import com.symerex.client.connect.core.media.streammanager.StreamSessionManager
import com.symerex.client.connect.core.ui.alert.ErrorType
import com.symerex.client.connect.core.util.HDMIListener
import com.symerex.client.mediaengine.MediaException
import util.holder.StringUtils
import java.util.LinkedList

private val TAG = "BasePlayer"

private var urlSalt: String? = null
/**
 * beginPlayback is posted through this main-looper handler whenever startPlayback does not wait
 * for the stream manager.
 */
private val mainThreadHandler = Handler(Looper.getMainLooper())

/**
 * The null check registers one listener per player, so repeated playback starts do not stack
 * callbacks. On a status change, a non-TV device that sees a valid, switched-on presentation
 * display with HDMI output has playback stopped. A TV device that loses its display while the
 * video view is attached terminates the player and sends the app to the background.
 */
private fun registerHdmiListener(context: Context, player: VideoPlayer) {
    if (player.hdmiListener == null) {
        val hdmiListener = PlaybackHDMIListener(context)
        player.hdmiListener = hdmiListener
        hdmiListener.register(context)
        player.hdmiListener.initHDMICallBack(object : HDMIListener.StatusChangeCallback {
            override fun onHDMIStatusChange() {
                val display = player.videoView.display
                val tvOut = hdmiListener.tvOut()
                // The display only counts as available while it is valid, switched on and HDMI output is active
                val displayAvailable = (display != null) && (display.isValid &&
                        (display.state == Display.STATE_ON)) && tvOut
                if (null == display) {
                    LogProvider.getLog().d(TAG, "display is null")
                } else {
                    LogProvider.getLog().d(TAG, "\n" +
                            "video surface display is valid == " + display.isValid + "\n" +
                            "video display state == " + display.state + "\n" +
                            "video is a presentation display == " + (display.flags and Display.FLAG_PRESENTATION) + "\n" +
                            "hdmi out == " + tvOut)
                }
                if (displayAvailable && !AppManager.isTVDevice()) {
                    // The flag mask is nonzero only for a presentation display, so mirroring to an
                    // ordinary display is not blocked.
                    if ((display.flags and Display.FLAG_PRESENTATION) > 0) {
                        LogProvider.getLog().d(TAG, "blocking external display")
                        blockExternalDisplay(player)
                    }
                } else if (!displayAvailable && AppManager.isTVDevice() &&
                        player.videoView.isAttachedToWindow) {
                    LogProvider.getLog().d(TAG, "HDMI display is disconnected, terminating player")
                    player.terminate()
                    AppManager.getAppLifecycle().backgroundApp()

                }
            }
        })
    }
}

private fun blockExternalDisplay(player: VideoPlayer) {
    LogProvider.getLog().v(TAG, "blockExternalDisplay() calling terminate()")
    // The player is terminated before the dialog is built, so playback has already stopped when
    // the user sees the external-display error.
    player.terminate()
    ErrorDialogBuilder(ErrorType.MEDIA_ERROR)
            .title(R.string.external_display_connect_title)
            .message(R.string.external_display_connect_message)
            .diagnosticCode(ErrorDiagnostic("MED").withAuxCode(1))
            .noAnalytics()
            .show()
}

private fun beginPlayback(context: Context, player: VideoPlayer, initialVolume: Float) {
    // Set the URL salt
    if (StringUtils.isValid(urlSalt)) {
        player.playableParams.urlSalt = urlSalt
    }
    LogProvider.getPlaybackSequenceLogger().log("Playback position: {}", player.playableParams.seekPosition)
    player.playbackInstance = player.createPlaybackInstance(player.playableParams, initialVolume)
    val pi = player.playbackInstance
    // Without a playback instance, the error is reported with code 400 and the HDMI, caption and
    // audio-focus setup below is skipped.
    if (pi == null) {
        LogProvider.getLog().e(TAG, "PlaybackInstance could not be created")
        player.reportError("SKU ID is null", 400L, null)
        return
    }
    LogProvider.getLog().v(TAG, "created new Playback Instance: {}", pi)
    // Only main sessions touch HDMI monitoring, caption availability and audio focus; other
    // session types just get their instance created.
    if (player.playableParams.mediaSessionType == MediaSessionType.MAIN) {
        registerHdmiListener(context, player)
        //hide cc first
        CaptionsState.setCcAvailable(false)
        // request audio focus
        player.audioFocus.registerAndRequestUnmuteFocus()
    }
}

/**
 * The waitForStreamManager flag only matters when the stream manager is used. When true, playback
 * begins only from onSessionAcquired. When false, playback is posted right away while acquisition
 * runs alongside it. Without the stream manager, playback is always posted.
 */
internal fun startPlayback(context: Context, player: VideoPlayer, initialVolume: Float, waitForStreamManager: Boolean) {
    // check for stream limits
    if (player.playableParams.useMobiStreamManager()) {
        val sessionRequests = LinkedList<SessionRequest>()
        try {
            player.sessionId = player.buildSessionId(player.playerType, player.playableParams)
        } catch (e: MediaException) {
            // A failed session id aborts the start with an IllegalStateException before any
            // session is queued or playback is posted.
            throw IllegalStateException("Wrong parameters to playback instance, got exception " + e)
        }
        sessionRequests.add(SessionRequest(context, player.authController, player.sessionId, player, player.playerType,
                ProfileManager.getInstance().getActiveProfileId()))

        LogProvider.getPlaybackSequenceLogger().log("Stream limit check")
        // The handle returned for the queued acquisition is kept on the player.
        player.sessionAcquire =
                StreamSessionManager.enqueueSessionAcquire(player.playableParams, sessionRequests, SessionCallback(player, sessionRequests, waitForStreamManager, context, initialVolume))
    }
    if (!player.playableParams.useMobiStreamManager() || !waitForStreamManager) {
        mainThreadHandler.post { beginPlayback(context, player, initialVolume) }
    }
}

/**
 * Hears the stream limit check. Once the session is acquired, playback begins here when the
 * caller waited for it; a refused session leaves it unstarted.
 */
private class SessionCallback(
    private val player: VideoPlayer,
    private val sessionRequests: List<SessionRequest>,
    private val waitForStreamManager: Boolean,
    private val context: Context,
    private val initialVolume: Float
) : StreamSessionManager.Callback {
    override fun onSessionAcquired() {
        if (waitForStreamManager) {
            beginPlayback(context, player, initialVolume)
        }
    }

    /**
     * Refusal only logs the number of queued requests; the player is not terminated or reported
     * here.
     */
    override fun onSessionRefused() {
        LogProvider.getLog().w(TAG, "Stream limit reached, {} session(s) refused", sessionRequests.size)
    }
}
