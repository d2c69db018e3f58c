/*
 * Declares the presenter contract for the manual Wi-Fi entry form, which needs no client. The view
 * can prefill the form from an existing network and saved spinner positions. It reports the
 * password length so the next button can be updated, passes the SSID and password for validation,
 * and hands over the selected encryption and algorithm positions.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.ManualWifiSetupView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface ManualWifiSetupPresenter : AlarmPresenter<ManualWifiSetupView, AlarmNoClient> {
    /**
     * Prefills the form from an existing network and the previously selected spinner positions.
     */
    fun setExistingValues(wifiNetworkItem: WifiNetworkListItem?, previouslySelectedEncryptionPosition: Int, previouslySelectedAlgorithmPosition: Int)

    fun updateNextButton(passwordLength: Int)

    fun validateInputFields(ssid: String, password: String)

    fun setEncryptionPropertyValue(position: Int)

    fun setAlgorithmPropertyValue(position: Int)
}
