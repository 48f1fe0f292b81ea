/*
 * Wires an OffersRefresher to new offer and subscription sources and a shared VendingState. It
 * supplies the raw offers from the bundled offers.json asset, plus a billing hook that records
 * whether a prepaid grant exists. The two refresh methods only forward to the refresher.
 */
package com.symerex.client.vending

import android.content.Context
import com.google.gson.Gson
import com.symerex.platform.billing.StoreBilling
import rx.Completable
import rx.Single
import vending.refresh.BillingDelegate
import vending.refresh.OffersRefresher
import vending.refresh.RawOffersProvider
import vending.refresh.offers.OffersDataSource
import vending.refresh.offers.RawOffer
import vending.refresh.subscriptions.SubscriptionsDataSource

/** Keeps the store's offers and the user's subscriptions up to date. */
class VendingManager @JvmOverloads constructor(context: Context, billing: StoreBilling = StoreBilling()) {
    val state = VendingState()
    val offersDataSource = OffersDataSource()
    val subscriptionsDataSource = SubscriptionsDataSource(billing)
    /**
     * Only the billing hook's Completable writes this, so it stays false until that Completable
     * runs.
     */
    var hasPrepaid = false
        private set

    private val refresher = OffersRefresher(offersDataSource, subscriptionsDataSource, state,
            RawOffersProvider {
                Single.fromCallable {
                    // This runs when the Single is subscribed, not at construction. use closes the
                    // reader even if Gson throws.
                    context.assets.open("offers.json").reader().use {
                        Gson().fromJson(it, Array<RawOffer>::class.java).toList()
                    }
                }
            },
            BillingDelegate { Completable.fromAction { hasPrepaid = billing.hasPrepaidGrant() } },
            null)

    fun refreshOffersAndSubscriptions(): Completable = refresher.refreshOffersAndSubscriptions()

    fun refreshSubscriptions(): Completable = refresher.refreshSubscriptions()
}
