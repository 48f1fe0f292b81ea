/*
 * Two Rx actions log the start and the end of an activity's start-up sequence under one shared
 * tag. They name the activity by its class name relative to the package.
 */
package com.symerex.client.connect.core.lifecycle

import android.app.Activity
import app.logging.LogProvider
import rx.functions.Action0

private const val TAG = "AppStartupSequence"

/**
 * Runs before the provider's sequence.
 */
class PreSequenceAction(private val activity: Activity) : Action0 {
    override fun call() {
        LogProvider.log.d(TAG, "Start-up sequence started for {}", activity.localClassName)
    }
}

/**
 * Runs once the provider's sequence has completed.
 */
class PostSequenceAction(private val activity: Activity) : Action0 {
    override fun call() {
        LogProvider.log.d(TAG, "Start-up sequence finished for {}", activity.localClassName)
    }
}
