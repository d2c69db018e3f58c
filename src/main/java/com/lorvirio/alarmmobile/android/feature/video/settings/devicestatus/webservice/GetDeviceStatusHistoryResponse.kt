/*
 * Models the status history reply: a required list of items, each an online flag plus a UTC
 * timestamp, on top of the BaseResponse fields, with each item mapped to DeviceStatusHistoryItem.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice

import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusHistoryItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDeviceStatusHistoryResponse(
        @Json(name = "HistoryItems") val historyItems: List<Item>
) : BaseResponse() {
    @JsonClass(generateAdapter = true)
    data class Item(
            @Json(name = "IsOnline") val isOnline: Boolean,
            @Json(name = "UTCTimestamp") val utcTimestamp: Long
    ) {
        /**
         * Passes the timestamp multiplied by 1000 first and the flag second, so 42 becomes 42000;
         * Long multiplication wraps above Long.MAX_VALUE / 1000.
         */
        fun toModel() = DeviceStatusHistoryItem(
            utcTimestamp * 1000,
            isOnline
        )
    }
}
