package com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject

/**
 * An image sensor (a motion sensor with a camera) of the system, and whether it can be asked to
 * take pictures now ("peek in").
 */
class ImageSensorCameraItem(
    var deviceId: Int = 0,
    var deviceDescription: String = "",
    var supportsPeekIn: Boolean = false
)
