/*
 * Process-wide profile state, reached through getInstance, which returns one eagerly built
 * instance. Listeners subscribe to the in-home subject; as a PublishSubject, it replays nothing to
 * late subscribers.
 */
package com.symerex.client.connect.core.login

import rx.subjects.PublishSubject

/**
 * The account's profile state: the active profile, and whether the device is in the home (on the
 * account's home network).
 */
class ProfileManager {
    /**
     * Emits the in-home status each time it changes.
     */
    val inHomeStatusChangedPublisher: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * No profile is active until sign-in picks one.
     */
    fun getActiveProfileId(): String? = null

    companion object {
        private val instance = ProfileManager()

        @JvmStatic
        fun getInstance(): ProfileManager = instance
    }
}
