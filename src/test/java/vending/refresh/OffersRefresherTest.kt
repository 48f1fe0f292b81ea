/*
 * Tests that OffersRefresher lets overlapping callers share one refresh that is already running,
 * and that it recovers after a failed fetch. The fetch lambda creates a new PublishSubject for
 * each fetch and stores it in raw, so each test drives whichever fetch is pending. The prepaid and
 * after counters count how many times the other two hooks ran.
 */
package vending.refresh

import com.symerex.client.vending.VendingState
import com.symerex.platform.billing.StoreBilling
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import rx.Completable
import rx.subjects.PublishSubject
import vending.refresh.offers.OffersDataSource
import vending.refresh.offers.RawOffer
import vending.refresh.subscriptions.SubscriptionsDataSource

class OffersRefresherTest {
    private var raw = PublishSubject.create<List<RawOffer>>()
    private val state = VendingState()
    private var prepaid = 0
    private var after = 0
    private val refresher = OffersRefresher(OffersDataSource(), SubscriptionsDataSource(StoreBilling()), state,
            { PublishSubject.create<List<RawOffer>>().also { raw = it }.toSingle() },
            { Completable.fromAction { prepaid++ } }, { after++ })

    @Test
    fun callsDuringARefreshJoinIt() {
        val calls = listOf(refresher.refreshOffersAndSubscriptions().test(),
                refresher.refreshOffersAndSubscriptions().test(), refresher.refreshSubscriptions().test())
        calls.forEach { it.assertNotCompleted() }
        // Both calls are needed, because toSingle emits only when the subject completes after one
        // item.
        raw.onNext(emptyList()); raw.onCompleted()
        calls.forEach { it.assertCompleted() }
        // Each hook ran once, which shows the three calls shared a single refresh.
        assertEquals(1, prepaid)
        assertEquals(1, after)
        assertTrue(state.isRefreshed())
    }

    @Test
    fun errorReachesCallersAndLaterRefreshesRun() {
        val call = refresher.refreshOffersAndSubscriptions().test()
        val e = RuntimeException()
        raw.onError(e)
        call.assertError(e)
        assertTrue(state.needsRefresh())
        // This completes although nothing was emitted, so the failed refresh is no longer joined.
        refresher.refreshSubscriptions().test().assertCompleted()
        // This starts a new fetch, which reassigns raw for the next line.
        val again = refresher.refreshOffersAndSubscriptions().test()
        raw.onNext(emptyList()); raw.onCompleted()
        again.assertCompleted()
        assertTrue(state.isRefreshed())
    }
}
