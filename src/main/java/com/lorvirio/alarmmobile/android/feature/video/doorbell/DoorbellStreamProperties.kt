package com.lorvirio.alarmmobile.android.feature.video.doorbell

import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveVideoDeviceEnum

/**
 * What a doorbell call screen streams: the device, the intercom call it answers (null for a
 * doorbell), the kind of device, and whether the stream was handed over from another screen.
 */
data class DoorbellStreamProperties(
        val deviceId: Int,
        val callGuid: String?,
        val liveVideoDevice: LiveVideoDeviceEnum,
        val isHandoff: Boolean
)
