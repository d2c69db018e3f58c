package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

/**
 * Told, for each potential connection tried, whether the camera answered on it.
 */
interface ConnectionListener {
    fun onConnectionResult(connectionInfoId: Int, connected: Boolean)
}
