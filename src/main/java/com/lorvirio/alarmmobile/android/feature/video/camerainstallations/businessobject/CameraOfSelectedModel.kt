package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

/**
 * A camera of the model being installed, found by its MAC address.
 */
class CameraOfSelectedModel(val macAddress: String?) {

    /** A copy of [camera]. */
    constructor(camera: CameraOfSelectedModel) : this(camera.macAddress)
}
