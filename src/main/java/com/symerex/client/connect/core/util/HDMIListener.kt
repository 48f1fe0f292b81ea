/*
 * The caller sets one callback, which is told of each HDMI change without the new state.
 */
package com.symerex.client.connect.core.util

/**
 * Hears HDMI output being plugged in or out and tells its callback.
 */
interface HDMIListener {
    fun initHDMICallBack(callback: StatusChangeCallback)

    interface StatusChangeCallback {
        fun onHDMIStatusChange()
    }
}
