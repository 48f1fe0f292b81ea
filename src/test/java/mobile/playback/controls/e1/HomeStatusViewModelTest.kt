/*
 * Checks that HomeStatusViewModel relays the in-home status and the DMA switch from the app's
 * dependency provider into its LiveData values. It also checks that the relaying stops once the
 * ViewModelStore is cleared.
 */
package mobile.playback.controls.e1

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.symerex.client.connect.core.AppManager
import com.symerex.client.connect.core.epg.EpgDmaManager.EpgDmaSwitch
import com.symerex.client.connect.core.epg.EpgDmaManager.EpgDmaSwitch.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeStatusViewModelTest {
    @Test
    fun relaysInHomeAndDmaUntilCleared() {
        val deps = AppManager.getDependencyProvider()
        val store = ViewModelStore()
        val vm = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[HomeStatusViewModel::class.java]
        // Sets the DMA switch, publishes an in-home change and a location change, and idles the
        // main looper so posted values arrive. The assertion always expects false and ON, so after
        // clearing, the emission of true and OFF must not reach the view model.
        fun emit(inHome: Boolean, dma: EpgDmaSwitch) {
            deps.provideEpgDmaManager().dmaSwitchState = dma
            deps.provideProfileManager().inHomeStatusChangedPublisher.onNext(inHome)
            deps.provideIpLocationManager().locationChangePublisher.onNext("x")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(false to ON, vm.checkInHomeStatus.value to vm.dmaUpdate.value)
        }
        emit(false, ON)
        // Clearing the store clears the view model before the second emission.
        store.clear()
        emit(true, OFF)
    }
}
