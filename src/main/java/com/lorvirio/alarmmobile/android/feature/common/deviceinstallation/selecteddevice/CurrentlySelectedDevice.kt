package com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice

import android.os.Parcelable

/**
 * The device being installed, as the installation screens pass it along in their arguments
 * ("CURRENT_INSTALLING_DEVICE"): what the screens title themselves with, the model being set up
 * and the screen to return to when the installation ends.
 */
interface CurrentlySelectedDevice : Parcelable {

    val menuTitleResource: Int

    val titleResource: Int

    val modelName: String

    val modelImageUrl: String

    /**
     * Class name of the screen the installation returns to.
     */
    val exitDestinationFragment: String?

    /**
     * The name the user gave the device.
     */
    fun setDeviceName(deviceName: String)

    /**
     * Forgets what the installation set so far, for a new attempt.
     */
    fun resetInstallingDevice()
}
