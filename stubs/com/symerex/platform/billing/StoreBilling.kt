// Stand-in for the app store's billing service that vending queries. It answers unpaid: no
// purchases and no prepaid grant; only a test's own recordPurchase call adds a purchase.
package com.symerex.platform.billing

class StoreBilling {
    private val purchases = mutableSetOf<String>()

    /** For tests only: records that the user bought productId. */
    fun recordPurchase(productId: String) {
        purchases += productId
    }

    fun queryPurchases(): List<String> = purchases.toList()

    fun hasPrepaidGrant(): Boolean = false
}
