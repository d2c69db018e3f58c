package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice

import android.text.format.DateUtils
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrength
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The device's current signal strength and when (UTC) it was polled; the server sends seconds and
 * the model takes milliseconds.
 */
@JsonClass(generateAdapter = true)
class GetSignalStrengthResponse(
    val signalStrength: Int,
    val lastUpdateUtcTimestamp: Long,
) : BaseResponse() {

    fun toModel(): SignalStrength = SignalStrength(signalStrength, lastUpdateUtcTimestamp * DateUtils.SECOND_IN_MILLIS)
}
