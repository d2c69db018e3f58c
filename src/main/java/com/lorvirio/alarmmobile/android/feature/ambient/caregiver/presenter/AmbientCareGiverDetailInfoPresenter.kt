package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverDetailInfoClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareReceiverDetailInfoView

interface AmbientCareGiverDetailInfoPresenter : AlarmPresenter<AmbientCareReceiverDetailInfoView, AmbientCareGiverDetailInfoClient> {
    fun onActivityTileHeaderClicked()
    fun onBatteryTileHeaderClicked()
    fun onFeelingTileHeaderClicked()
    fun onLocationTileHeaderClicked()
    fun onLocationTileMapLoaded()
    fun onLocationTileClicked()
    fun goToAndroidSettings()
    fun profileSettingClicked()
    fun permissionGranted()
}
