/*
 * Holds the camera online flag and last-update timestamp on top of the fields inherited from
 * BaseResponse, and maps them to the DeviceStatus model.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice

import android.text.format.DateUtils
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatus
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDeviceStatusResponse(
    @Json(name = "IsOnline")
    val isOnline: Boolean,

    @Json(name = "LastUpdateUTCTimestamp")
    val lastUpdateUtcTimestamp: Long

) : BaseResponse() {

    /**
     * The timestamp is treated as seconds and scaled by SECOND_IN_MILLIS (1000), so 90 becomes
     * 90000 milliseconds in DeviceStatus.
     */
    fun toModel(): DeviceStatus {
        return DeviceStatus(isOnline,
            lastUpdateUtcTimestamp * DateUtils.SECOND_IN_MILLIS)
    }

}
