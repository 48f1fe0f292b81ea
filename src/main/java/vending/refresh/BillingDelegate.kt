/*
 * A lambda-friendly hook that gives the refresher a Completable for updating prepaid status.
 */
package vending.refresh

import rx.Completable

fun interface BillingDelegate {
    fun updatePrepaid(): Completable
}
