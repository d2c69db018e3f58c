package com.lorvirio.alarmmobile.android.feature.video.sdm

/**
 * Traits a Nest (Smart Device Management) device reports.
 */
class DeviceTrait {

    /**
     * The status of the device's connectivity trait.
     */
    enum class ConnectivityStatusEnum {
        ONLINE,
        OFFLINE
    }
}
