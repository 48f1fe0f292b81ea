package vending.refresh.offers

/** A catalogue entry (assets/offers.json): the store product and its free trial days, 0 if none. */
data class RawOffer(val productId: String, val trialDays: Int = 0)
