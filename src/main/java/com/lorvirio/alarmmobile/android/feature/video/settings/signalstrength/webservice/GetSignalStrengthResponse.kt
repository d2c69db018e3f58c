package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice

import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrength
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The device's current signal strength and when (UTC) it was polled.
 */
@JsonClass(generateAdapter = true)
class GetSignalStrengthResponse(
    val signalStrength: Int,
    val lastUpdateUtcTimestamp: Long,
) : BaseResponse() {

    fun toModel(): SignalStrength = SignalStrength(signalStrength, lastUpdateUtcTimestamp)
}
