package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.ScanWifiNetworkView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter for the scanned network list. The view forwards list taps and the Add Network and
 * advanced dialog buttons here.
 */
interface ScanWifiNetworkPresenter : AlarmPresenter<ScanWifiNetworkView, AlarmNoClient> {
    /**
     * Called when a Wi-Fi network is tapped in the list.
     *
     * @param item the Wi-Fi network item
     */
    fun onWifiNetworkListItemClicked(item: WifiNetworkListItem)

    /**
     * Called when the 'Add Network' button is clicked.
     */
    fun addNetworkButtonClicked()

    /**
     * Called when the 'OK' button is clicked on the advanced options dialog.
     */
    fun advancedDialogOkButtonClicked()
}
