package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject

import android.os.Bundle

/**
 * Events reported when provisioning a device's Wi-Fi goes wrong.
 */
sealed class WifiProvisionErrorEvent {

    /**
     * The connection to the device was lost or could not be made.
     *
     * @property destinationScreen canonical name of the fragment to go back to, if any
     * @property extraInformation arguments for that fragment, such as the UI state it should show
     */
    class ConnectionInterrupted(
        val destinationScreen: String?,
        val extraInformation: Bundle? = null
    ) : WifiProvisionErrorEvent()
}
