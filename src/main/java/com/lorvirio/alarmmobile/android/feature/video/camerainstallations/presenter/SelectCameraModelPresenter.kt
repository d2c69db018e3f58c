/*
 * Declares the contract for the camera model selection page's presenter, typed with
 * SelectCameraView and SelectCameraModelClient. It covers ONVIF discovery and best-practice taps,
 * model taps, and MAC address entry by barcode or by hand.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.SelectCameraModelClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SelectCameraView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface SelectCameraModelPresenter : AlarmPresenter<SelectCameraView, SelectCameraModelClient> {
    fun onDiscoverOnvifCameraClicked()

    fun onOnvifBestPracticeClicked(bestPracticesUrl: String)

    fun onCameraClicked(installableModel: InstallableModel)

    fun onMacAddressBarcodeClicked()

    /**
     * isEnteredFromBarcode tells apart the two ways the same address can be entered.
     */
    fun onMacAddressInputted(macAddress: String, isEnteredFromBarcode: Boolean)
}
