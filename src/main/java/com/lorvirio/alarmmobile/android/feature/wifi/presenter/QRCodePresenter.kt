/*
 * Declares the QR-code screen's presenter, adding a single action, triggering WPS, to the shared
 * presenter contract.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.presenter

import com.lorvirio.alarmmobile.android.feature.wifi.client.QRCodeClient
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.QRCodeView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface QRCodePresenter : AlarmPresenter<QRCodeView, QRCodeClient> {
    fun onTriggerWpsClicked()
}
