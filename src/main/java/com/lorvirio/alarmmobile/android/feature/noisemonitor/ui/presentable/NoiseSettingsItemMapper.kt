package com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable

import com.lorvirio.alarmmobile.android.feature.noisemonitor.model.NoiseSensorItem
import com.lorvirio.alarmmobile.android.util.ModelMapper

/** Maps a noise monitor to its settings row: its id and name. */
class NoiseSettingsItemMapper : ModelMapper<NoiseSensorItem, NoiseSettingPresentable> {

    override fun invoke(inputModel: NoiseSensorItem): NoiseSettingPresentable =
        NoiseSettingPresentable(inputModel.deviceId, inputModel.name)
}
