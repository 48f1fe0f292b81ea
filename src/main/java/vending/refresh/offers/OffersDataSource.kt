/*
 * Holds the current offers, which only requestOffers replaces, when its Completable runs. Trial
 * offers are those with positive trial days, recomputed on every read.
 */
package vending.refresh.offers

import rx.Completable

open class OffersDataSource {
    var offers: List<RawOffer> = emptyList()
        private set

    val trialOffers: List<RawOffer>
        get() = offers.filter { it.trialDays > 0 }

    /** Takes the catalogue's raw offers as the offers on sale. */
    open fun requestOffers(rawOffers: List<RawOffer>): Completable = Completable.fromAction { offers = rawOffers }
}
