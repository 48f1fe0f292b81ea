// Stand-in for the stream-session service that holds the account's concurrent streams: it grants
// sessions up to a concurrent stream limit and refuses them beyond it.
package com.symerex.client.connect.core.media.streammanager

import app.player.base.PlayableParams
import app.player.session.request.SessionRequest
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.Subscriptions

object StreamSessionManager {
    /**
     * How many streams may play at once.
     */
    var streamLimit = 2

    private var activeStreams = 0

    /**
     * Hears, on the main thread, whether the sessions were granted.
     */
    interface Callback {
        fun onSessionAcquired()

        fun onSessionRefused()
    }

    /**
     * Asks for the sessions; a granted session is held until the returned subscription is
     * unsubscribed, which also drops a request that has not been answered yet.
     */
    fun enqueueSessionAcquire(params: PlayableParams, sessionRequests: List<SessionRequest>, callback: Callback): Subscription {
        var granted = false
        val check = Observable.just(sessionRequests.size).observeOn(AndroidSchedulers.mainThread()).subscribe { count ->
            granted = activeStreams + count <= streamLimit
            if (granted) {
                activeStreams += count
                callback.onSessionAcquired()
            } else {
                callback.onSessionRefused()
            }
        }
        return Subscriptions.create {
            check.unsubscribe()
            if (granted) {
                activeStreams -= sessionRequests.size
            }
        }
    }
}
