package com.lorvirio.alarmmobile.android.feature.audio.ui.view

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem

/**
 * A zone's row of the volume panel: its volume and mute state, which the panel changes while the
 * user adjusts them.
 */
class AudioZoneVolumeAdapterItem(val zone: AudioZoneItem) : AudioVolumeView.VolumeItem {

    val deviceId: Int
        get() = zone.deviceId

    override var volume: Int = zone.volume

    override var isMuted: Boolean = zone.isMuted

    override val isVolumeFixed: Boolean
        get() = zone.isVolumeFixed
}
