/*
 * Declares the three states of the device search, loading, the found devices or none found, and
 * the move to the naming page for the chosen model.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.InstallableModelItemView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.SearchUninstalledEthernetDevicesPresenter

/**
 * The page listing the devices found on the network that can be installed.
 */
interface SearchUninstalledEthernetDevicesView : CameraInstallationView<SearchUninstalledEthernetDevicesPresenter> {
    fun showLoading()

    /**
     * areInstallsAllowed travels with the list to its adapter.
     */
    fun showDevices(devices: List<InstallableModelItemView>, areInstallsAllowed: Boolean)

    fun showNoDevicesFound()

    fun launchNamingPage(model: InstallableModel)
}
