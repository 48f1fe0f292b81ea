package mobile.core.location

import rx.subjects.PublishSubject

/**
 * The device's location as found from its IP address.
 */
class IpLocationManager {
    /**
     * Emits the new location each time it changes.
     */
    val locationChangePublisher: PublishSubject<String> = PublishSubject.create()
}
