/*
 * Once register is called, hears HDMI plug broadcasts and forwards each one to the callback set by
 * initHDMICallBack, without passing on the plugged state. tvOut reads that state separately, from
 * the last sticky broadcast.
 */
package com.symerex.client.connect.core.media.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.symerex.client.connect.core.util.HDMIListener

/**
 * The player's HDMI listener: it hears the system's HDMI plug broadcasts once registered.
 */
class PlaybackHDMIListener(private val context: Context) : BroadcastReceiver(), HDMIListener {
    private var callback: HDMIListener.StatusChangeCallback? = null

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(ACTION_HDMI_PLUGGED))
    }

    /**
     * Whether HDMI output is plugged in, from the last (sticky) plug broadcast.
     */
    fun tvOut(): Boolean =
        context.registerReceiver(null, IntentFilter(ACTION_HDMI_PLUGGED))?.getBooleanExtra(EXTRA_STATE, false) ?: false

    override fun initHDMICallBack(callback: HDMIListener.StatusChangeCallback) {
        this.callback = callback
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast that arrives before any callback is set is dropped. The callback has to call
        // tvOut to learn the new state.
        callback?.onHDMIStatusChange()
    }

    private companion object {
        const val ACTION_HDMI_PLUGGED = "android.intent.action.HDMI_PLUGGED"
        const val EXTRA_STATE = "state"
    }
}
