/*
 * Extends AlarmClient with two requests keyed by device id: network info and signal strength.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface PostInstallationStepPeekInClient : AlarmClient {
    fun doRequestNetworkInfo(deviceId: Int)

    fun doRequestSignalStrength(deviceId: Int)
}
