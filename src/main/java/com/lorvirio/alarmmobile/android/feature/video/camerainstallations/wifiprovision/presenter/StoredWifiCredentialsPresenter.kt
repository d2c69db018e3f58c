/*
 * Lists the user actions a stored Wi-Fi credentials screen sends to its presenter: choosing a
 * saved credential, going back, adding a network or starting a scan.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.StoredWifiCredentialsView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface StoredWifiCredentialsPresenter : AlarmPresenter<StoredWifiCredentialsView, AlarmNoClient> {
    /**
     * Receives the saved credential entry the user picked.
     */
    fun onStoredWifiCredentialClicked(credentials: StoredWifiCredentials)

    fun onBackButtonClicked()

    fun addNetworkButtonClicked()

    fun scanNetworksButtonClicked()
}
