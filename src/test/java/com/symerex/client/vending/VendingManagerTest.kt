/*
 * Drives VendingManager against a StoreBilling instance whose purchases the test records itself. A
 * full refresh must mark the state as refreshed and fill both the offers and the subscriptions. A
 * subscriptions-only refresh must pick up a later purchase.
 */
package com.symerex.client.vending

import androidx.test.core.app.ApplicationProvider.getApplicationContext
import com.symerex.platform.billing.StoreBilling
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vending.refresh.offers.RawOffer

@RunWith(RobolectricTestRunner::class)
class VendingManagerTest {
    @Test
    fun refreshesOffersAndSubscriptions() {
        val billing = StoreBilling()
        val vm = VendingManager(getApplicationContext(), billing)
        billing.recordPurchase("premium_monthly")
        vm.refreshOffersAndSubscriptions().await()
        assertTrue(vm.state.isRefreshed())
        // Both products come back as offers. Only the purchased monthly one carries the second
        // value 7, while the yearly offer uses the constructor's default.
        assertEquals(listOf(RawOffer("premium_monthly", 7), RawOffer("premium_yearly")), vm.offersDataSource.offers)
        assertEquals(mapOf("premium_monthly" to true), vm.subscriptionsDataSource.subscriptions)
        billing.recordPurchase("premium_yearly")
        vm.refreshSubscriptions().await()
        // The second purchase appears mapped to false, while the first one stays true.
        assertEquals(mapOf("premium_monthly" to true, "premium_yearly" to false), vm.subscriptionsDataSource.subscriptions)
    }
}
