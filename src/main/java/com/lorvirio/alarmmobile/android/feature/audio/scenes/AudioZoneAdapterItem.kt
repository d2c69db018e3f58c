package com.lorvirio.alarmmobile.android.feature.audio.scenes

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem
import com.lorvirio.alarmmobile.android.feature.audio.ui.view.AudioVolumeView

/**
 * A zone row of the scene audio editor: whether the zone takes part in the action, whether it can
 * ([isEnabled]), whether it already has another audio action in the scene ([showWarning]), and
 * for a play action the volume it plays at ([showVolumeOnClick] shows the volume bar once checked).
 */
class AudioZoneAdapterItem(
    val audioZoneItem: AudioZoneItem,
    var isChecked: Boolean = false,
    var isEnabled: Boolean = true,
    var showWarning: Boolean = false,
    var showVolumeOnClick: Boolean = false,
    override var volume: Int = audioZoneItem.volume
) : AudioVolumeView.VolumeItem {

    override val isMuted: Boolean
        get() = false

    override val isVolumeFixed: Boolean
        get() = audioZoneItem.isVolumeFixed
}
