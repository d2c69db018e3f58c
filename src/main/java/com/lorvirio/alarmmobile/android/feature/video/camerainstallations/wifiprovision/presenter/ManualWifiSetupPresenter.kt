package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.ManualWifiSetupView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface ManualWifiSetupPresenter : AlarmPresenter<ManualWifiSetupView, AlarmNoClient> {
    /**
     * Prefills the form from an existing network; httpMethod and authMethod are plain Int codes,
     * not typed values.
     */
    fun setExistingValues(wifiNetworkItem: WifiNetworkListItem?, httpMethod: Int, authMethod: Int)

    fun updateNextButton(status: Int)

    fun validateInputFields(ssid: String, password: String)

    fun setEncryptionPropertyValue(propertyValue: Int)

    fun setAlgorithmPropertyValue(propertyValue: Int)
}
