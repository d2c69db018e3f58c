/*
 * Declares the contract for the presenter of the page that lists uninstalled Ethernet devices,
 * typed with SearchUninstalledEthernetDevicesView and its client. Beyond the base presenter, it
 * takes device card taps identified by MAC address.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.SearchUninstalledEthernetDevicesClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SearchUninstalledEthernetDevicesView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface SearchUninstalledEthernetDevicesPresenter :
    AlarmPresenter<SearchUninstalledEthernetDevicesView, SearchUninstalledEthernetDevicesClient> {

    /**
     * The card of the device with this MAC address was tapped.
     */
    fun onDeviceClicked(macAddress: String)
}
