/*
 * Exposes two LiveData streams: the profile manager's in-home flag, and the DMA switch state after
 * each IP location change. Both are fed by Rx subscriptions made at construction on the main
 * thread. onCleared unsubscribes them so the managers stop calling back into a dead ViewModel.
 */
package mobile.playback.controls.e1

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.symerex.client.connect.core.AppManager
import com.symerex.client.connect.core.epg.EpgDmaManager
import com.symerex.client.connect.core.login.ProfileManager
import mobile.core.location.IpLocationManager
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class HomeStatusViewModel(profileManager: ProfileManager, ipLocationManager: IpLocationManager, epgDmaManager: EpgDmaManager) :
    ViewModel() {

    private var inHomeStatusSubscription: Subscription? = null

    val checkInHomeStatus = MutableLiveData<Boolean>()

    private var dmaUpdateSubscription: Subscription? = null

    val dmaUpdate = MutableLiveData<EpgDmaManager.EpgDmaSwitch>()

    /**
     * The subscriptions start as soon as the ViewModel is built, so values can arrive before any
     * observer attaches.
     */
    init {
        inHomeStatusSubscription = profileManager.inHomeStatusChangedPublisher.observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            Action1<Boolean> {
            override fun call(t: Boolean?) {
                checkInHomeStatus.postValue(t)
            }
        })
        dmaUpdateSubscription = ipLocationManager.locationChangePublisher.observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            Action1<String> {
            override fun call(t: String?) {
                // The location string is ignored; the event only triggers a fresh read of
                // dmaSwitchState.
                dmaUpdate.postValue(epgDmaManager.dmaSwitchState)
            }
        })
    }

    /**
     * Lets a ViewModel factory create it with no arguments; the managers come from the app's
     * dependency provider.
     */
    constructor() : this(
        AppManager.getDependencyProvider().provideProfileManager(),
        AppManager.getDependencyProvider().provideIpLocationManager(),
        AppManager.getDependencyProvider().provideEpgDmaManager()
    )

    /**
     * Each reference is nulled after unsubscribing, so a repeated clear does nothing.
     */
    override fun onCleared() {
        super.onCleared()
        inHomeStatusSubscription?.let {
            it.unsubscribe()
        }
        inHomeStatusSubscription = null

        dmaUpdateSubscription?.let { it.unsubscribe() }
        dmaUpdateSubscription = null
    }
}
