/*
 * Maps each purchase the store billing reports to whether its id matches a trial offer. The trial
 * offers must be set through setTrialOfferDetails before requestSubscriptions runs, or every
 * purchase maps to false.
 */
package vending.refresh.subscriptions

import com.symerex.client.vending.error.VendingException
import com.symerex.platform.billing.StoreBilling
import vending.refresh.offers.RawOffer

open class SubscriptionsDataSource(private val billing: StoreBilling) {
    /** The subscribed product ids, each mapped to whether it is one of the trial offers. */
    var subscriptions: Map<String, Boolean> = emptyMap()
        private set
    private var trialOffers: List<RawOffer> = emptyList()

    fun initialize() {
        subscriptions = emptyMap()
    }

    fun setTrialOfferDetails(offers: List<RawOffer>) {
        trialOffers = offers
    }

    open fun requestSubscriptions(callback: SubscriptionsCallback) {
        // For example, purchases a and b with a trial offer only for a give a=true and b=false.
        subscriptions = billing.queryPurchases().associateWith { id -> trialOffers.any { it.productId == id } }
        callback.onSuccess()
    }

    interface SubscriptionsCallback {
        fun onSuccess()
        fun onFailure(e: VendingException)
    }
}
