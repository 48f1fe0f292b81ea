/*
 * Holds the guide's DMA switch as plain mutable state, starting at OFF; everyone sharing the
 * instance sees each change.
 */
package com.symerex.client.connect.core.epg

/**
 * Which DMA (market area) the guide shows channels for.
 */
class EpgDmaManager {
    var dmaSwitchState = EpgDmaSwitch.OFF

    /**
     * ON while the guide shows the DMA that the device is in rather than the home DMA.
     */
    enum class EpgDmaSwitch {
        OFF,
        ON
    }
}
