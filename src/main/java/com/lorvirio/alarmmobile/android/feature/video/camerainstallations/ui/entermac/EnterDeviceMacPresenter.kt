/*
 * Contract the MAC entry screen calls: one method checks and routes a submitted address, the other
 * starts barcode scanning.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.entermac

import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface EnterDeviceMacPresenter : AlarmPresenter<EnterDeviceMacView, AlarmNoClient> {
    fun onMacAddressEntered(macAddress: String, didRestart: Boolean)

    fun onBarCodeClicked()
}
