package com.lorvirio.alarmmobile.android.feature.audio.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A zone (room) of an audio controller: whether it is on and muted, its volume (0 to 100), the
 * volume it takes when turned on, and the source it plays, named by the controller's own source id.
 */
@Parcelize
class AudioZoneItem(
    var deviceId: Int = 0,
    var controllerDeviceId: Int = 0,
    var name: String = "",
    var isPowered: Boolean = false,
    var isMuted: Boolean = false,
    var volume: Int = 0,
    var isVolumeFixed: Boolean = false,
    var remoteSourceId: String = "",
    var isInMalfunction: Boolean = false,
    var turnOnVolume: Int = 0
) : Parcelable {

    fun setPower(powered: Boolean) {
        isPowered = powered
    }

    fun setMute(muted: Boolean) {
        isMuted = muted
    }
}
