/*
 * Refreshes offers and subscriptions as Rx chains and shares each run's outcome with callers
 * through one publish subject. A full refresh updates prepaid billing, requests offers for the raw
 * offer list, then requests subscription details, and records progress in
 * VendingState.refreshState. A subscription-only refresh skips the offer steps and leaves that
 * state alone. Both methods share refreshPublishSubject and currentRefresh, which are cleared once
 * the running chain terminates, and both are synchronized on the instance.
 */
package vending.refresh

import com.symerex.client.vending.VendingManager
import com.symerex.client.vending.VendingState
import com.symerex.client.vending.VendingState.RefreshState.NEEDS_REFRESH
import com.symerex.client.vending.VendingState.RefreshState.REFRESHING
import com.symerex.client.vending.VendingState.RefreshState.UPDATED
import com.symerex.client.vending.error.VendingException
import vending.refresh.offers.OffersDataSource
import vending.refresh.offers.RawOffer
import vending.refresh.subscriptions.SubscriptionsDataSource
import org.slf4j.LoggerFactory
import rx.Completable
import rx.Subscription
import rx.functions.Action0
import rx.subjects.PublishSubject

internal class OffersRefresher(
        private val offersDataSource: OffersDataSource,
        private val subscriptionsDataSource: SubscriptionsDataSource,
        private val state: VendingState,
        private val rawOffersProvider: RawOffersProvider,
        private val billingDelegate: BillingDelegate,
        private val doAfterRefresh: Action0?) {
    /**
     * Logs under the VendingManager class name rather than this class.
     */
    private val logger = LoggerFactory.getLogger(VendingManager::class.java)
    /**
     * Non-null while a refresh is in flight; callers receive its completion or error as a
     * Completable.
     */
    private var refreshPublishSubject: PublishSubject<Boolean>? = null
    private var currentRefresh: Subscription? = null

    /**
     * The subscriptions data source is initialized and given the trial offers only after the offer
     * request completes, so it sees the trial details that request loaded.
     */
    private fun requestOffers(rawOffers: List<RawOffer>): Completable {
        return offersDataSource.requestOffers(rawOffers)
                .doOnCompleted {
                    subscriptionsDataSource.initialize()
                    subscriptionsDataSource.setTrialOfferDetails(offersDataSource.trialOffers)
                }
    }

    private fun requestSubscriptionsDetails(): Completable {
        // Adapts the callback API to a Completable: a failure becomes onError and a success
        // becomes onCompleted.
        return Completable.create { emitter ->
            logger.trace("Refresher: Requesting Subscriptions Details...")
            subscriptionsDataSource.requestSubscriptions(object : SubscriptionsDataSource.SubscriptionsCallback {
                override fun onFailure(e: VendingException) {
                    logger.error("Refresher: Error while requesting Subscriptions Details: $e")
                    emitter.onError(e)
                }

                override fun onSuccess() {
                    logger.trace("Refresher: Requested Subscriptions Details successfully.")
                    emitter.onCompleted()
                }
            })
        }
    }

    @Synchronized
    fun refreshOffersAndSubscriptions(): Completable {
        logger.info("Refresher: Refresh Offers and Subscriptions is called")

        // Cancels any chain in flight but keeps the existing subject, so callers already waiting
        // get the result of this new run.
        currentRefresh?.unsubscribe()

        if (refreshPublishSubject == null) {
            refreshPublishSubject = PublishSubject.create()
        }

        state.refreshState = REFRESHING
        // For each raw offer list emitted, the prepaid update, offer request and subscription
        // details run strictly in sequence, and any error ends the chain.
        currentRefresh = rawOffersProvider.getRawOffers().flatMapCompletable { rawOffers ->
            billingDelegate.updatePrepaid()
                    .andThen(requestOffers(rawOffers))
                    .andThen(requestSubscriptionsDetails())
        }.doAfterTerminate {
            refreshPublishSubject = null
            currentRefresh = null
        }.subscribe({
            logger.info("Refresher: Successful Refresh of Offers and Subscriptions")
            // On success the hook runs before the state becomes UPDATED and before waiting callers
            // complete.
            doAfterRefresh?.call()
            state.refreshState = UPDATED
            refreshPublishSubject?.onCompleted()
        }, { error ->
            logger.error("Refresher: Error during Refresh of OffersDataSource and Subscriptions: $error")
            // A failed run marks the state as needing another refresh.
            state.refreshState = NEEDS_REFRESH

            refreshPublishSubject?.onError(error)
        })

        return refreshPublishSubject?.toCompletable() ?: Completable.complete()
    }

    @Synchronized
    fun refreshSubscriptions(): Completable {
        logger.info("Refresher: Refresh Subscriptions is called")

        // Joins any running refresh, including a full one, instead of starting a second chain.
        if (refreshPublishSubject != null) {
            logger.info("Refresher: Refresh is already running, hooking to existing process")
            return refreshPublishSubject!!.toCompletable()
        }

        refreshPublishSubject = PublishSubject.create()
        // Skips the offer steps entirely.
        currentRefresh = billingDelegate.updatePrepaid()
                .andThen(requestSubscriptionsDetails())
                .doAfterTerminate {
                    refreshPublishSubject = null
                    currentRefresh = null
                }.subscribe({
                    logger.trace("Refresher: Successful Refresh of Subscriptions")
                    doAfterRefresh?.call()
                    refreshPublishSubject?.onCompleted()
                }, { error ->
                    logger.error("Refresher: Error during Refresh of Subscriptions: $error")
                    // Unlike the full refresh, an error here leaves refreshState unchanged.
                    refreshPublishSubject?.onError(error)
                })

        return refreshPublishSubject?.toCompletable() ?: Completable.complete()
    }
}
