/*
 * Drives VideoPlayer under Robolectric. Work queued on the main looper runs only when idle is
 * called, and hdmi sends sticky HDMI plug broadcasts. The tests cover starting a session, a
 * missing SKU, the shared stream limit, bad session parameters, and how phones and TV devices
 * react when the external display changes.
 */
package app.player.base

import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Looper
import android.view.Display
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.R
import app.player.CaptionsState
import app.ui.alert.ErrorDialog
import com.symerex.client.auth.AuthController
import com.symerex.client.connect.core.media.streammanager.StreamSessionManager
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BasePlayerTest {
    val app: Application = ApplicationProvider.getApplicationContext()
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * With attach false, the view sits outside any window and has no display until a test sets it
     * as content.
     */
    fun player(sku: String? = "sku", sm: Boolean = false, attach: Boolean = true) =
        VideoPlayer(View(activity).also { if (attach) activity.setContentView(it) },
            PlayableParams(sku, mobiStreamManager = sm), AuthController(), "main")

    fun play(p: VideoPlayer = player(), wait: Boolean = false) = p.also { startPlayback(app, it, 0.5f, wait); idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Uses the same action and state extra as PlaybackHDMIListener. Being sticky, the last
     * broadcast is what a later registerReceiver(null, ...) query reads.
     */
    fun hdmi(on: Boolean) = app.sendStickyBroadcast(Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", on)).also { idle() }

    @After
    fun reset() {
        // streamLimit is shared static state that the stream limit test lowers to 1, so it is put
        // back to 2 after every test.
        StreamSessionManager.streamLimit = 2
    }

    @Test
    fun startsMainSessionOnMainThread() {
        CaptionsState.setCcAvailable(true)
        val p = player()
        startPlayback(app, p, 0.5f, false)
        // The start runs from the main looper, so nothing exists until idle.
        assertNull(p.playbackInstance)
        idle()
        assertSame(p.playableParams, p.playbackInstance!!.params)
        // Starting playback resets caption availability to false and requests audio focus.
        assertFalse(CaptionsState.isCcAvailable)
        assertNotNull(shadowOf(activity.getSystemService(AudioManager::class.java)).lastAudioFocusRequest)
        val listener = p.hdmiListener!!
        play(p)
        // Playing the same player again keeps its HDMI listener instead of making a new one.
        assertSame(listener, p.hdmiListener)
    }

    @Test
    fun noSkuReportsError() {
        val p = play(player(null))
        assertNull(p.playbackInstance)
        assertNull(p.hdmiListener)
        // A null SKU stops playback before any HDMI listener is made, and logs a 400 error under
        // the VideoPlayer tag.
        assertTrue(ShadowLog.getLogsForTag("VideoPlayer").any { "400: SKU ID is null" in it.msg })
    }

    @Test
    fun streamLimit() {
        val granted = play(player(sm = true), true)
        assertNotNull(granted.playbackInstance)
        StreamSessionManager.streamLimit = 1
        // With one session held and the limit at 1, a start with true as the last argument gets no
        // instance. The same start with false still plays.
        assertNull(play(player(sm = true), true).playbackInstance)
        assertNotNull(play(player(sm = true)).playbackInstance)
        granted.sessionAcquire.unsubscribe()
    }

    /**
     * The exception comes from startPlayback itself, before the looper runs.
     */
    @Test(expected = IllegalStateException::class)
    fun badSessionParams() = startPlayback(app, player(null, sm = true), 1f, true)

    @Test
    fun phoneBlocksPresentationDisplay() {
        val p = play()
        hdmi(true)
        shadowOf(p.videoView.display).setFlags(Display.FLAG_PRESENTATION)
        hdmi(false)
        assertNotNull(p.playbackInstance)
        hdmi(true)
        // Unplugging leaves a phone playing. Plugging in while the view's display is a
        // presentation display stops playback and opens the MED-1 error dialog.
        assertNull(p.playbackInstance)
        val i = shadowOf(app).nextStartedActivity
        assertEquals(listOf(ErrorDialog::class.java.name, R.string.external_display_connect_title,
                R.string.external_display_connect_message, "MED-1"),
            listOf(i.component?.className, i.getIntExtra("title", 0), i.getIntExtra("message", 0), i.getStringExtra("diagnostic")))
    }

    @Test
    fun tvBackgroundsWhenDisplayGoes() {
        // Puts the UI mode in television, the mode AppManager.isTVDevice checks for.
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val p = play(player(attach = false))
        hdmi(false)
        activity.setContentView(p.videoView)
        hdmi(true)
        // Neither an unplug while the view is detached nor a plug while the display is on stops a
        // TV player.
        assertNotNull(p.playbackInstance)
        shadowOf(p.videoView.display).setState(Display.STATE_OFF)
        hdmi(true)
        assertNull(p.playbackInstance)
        // Once the display is off, the next plug event stops playback and starts a home-category
        // intent, as AppLifecycle.backgroundApp does.
        assertTrue(shadowOf(app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }
}
