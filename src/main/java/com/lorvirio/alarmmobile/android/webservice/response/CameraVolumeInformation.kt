package com.lorvirio.alarmmobile.android.webservice.response

/**
 * The speaker volume a camera reports for upstream (phone to camera) audio: its "duav" element.
 */
data class CameraVolumeInformation(val defaultValue: Float)
