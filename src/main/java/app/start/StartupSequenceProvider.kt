package app.start

import android.app.Activity
import app.auth.store.SharedPrefsAuthTokenStore
import app.sequence.provider.SequenceProvider
import com.symerex.client.vending.VendingManager
import rx.Completable

/**
 * Start-up work: read the stored sign-in, then refresh offers and subscriptions.
 */
class StartupSequenceProvider : SequenceProvider {
    override fun createSequence(activity: Activity): Completable =
        Completable.fromAction { SharedPrefsAuthTokenStore(activity).readAuthInfo() }
            // Deferred so the refresh starts in its turn, on the sequence's thread
            .andThen(Completable.defer { VendingManager(activity).refreshOffersAndSubscriptions() })
}
