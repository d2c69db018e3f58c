package com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param timestampEndUtc either a "yyyy-MM-dd HH:mm:ss" date/time or a numeric time.
 *  See parseSirenTime()
 */
@JsonClass(generateAdapter = true)
data class CameraSirenInfoDTO(
    @Json(name = "DeviceId") val deviceId: Int,
    @Json(name = "TimestampEndUtc") var timestampEndUtc: String?,
    @Json(name = "IsActive") var isActive: Boolean,
    @Transient var isActualUpdate: Boolean = true, // only property not from response
    @Json(name = "IsWarningSoundEnabled") val canManuallyTriggerSiren: Boolean,
)
