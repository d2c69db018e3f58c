/*
 * Callbacks through which the QR code presenter tells its view whether the WPS button action
 * succeeded or failed.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.ui.view

import com.lorvirio.alarmmobile.android.feature.wifi.presenter.QRCodePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface QRCodeView: AlarmView<QRCodePresenter> {
    fun changeWPSButtonSuccess()

    fun changeWPSButtonFailure()
}
