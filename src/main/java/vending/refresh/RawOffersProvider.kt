/*
 * A lambda-friendly source of the raw offer list, as a Single.
 */
package vending.refresh

import rx.Single
import vending.refresh.offers.RawOffer

fun interface RawOffersProvider {
    fun getRawOffers(): Single<List<RawOffer>>
}
