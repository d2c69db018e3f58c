package com.lorvirio.alarmmobile.android.feature.video.businessobject

/**
 * Whether the service reached the camera a frame was asked for; only a found camera sends a frame.
 */
enum class CameraRequestStatusEnum(val value: Int) {
    CAMERA_NOT_FOUND(0),
    CAMERA_FOUND(1);
}
