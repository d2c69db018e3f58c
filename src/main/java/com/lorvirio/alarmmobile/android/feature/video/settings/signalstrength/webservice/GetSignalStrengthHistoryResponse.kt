package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice

import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthHistoryItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Answer of GetSettingsSignalStrengthHistory: a device's past Wi-Fi signal readings ("HistoryItems", required).
 */
@JsonClass(generateAdapter = true)
class GetSignalStrengthHistoryResponse(
    @Json(name = "HistoryItems") val historyItems: List<Item>?
) : BaseResponse() {

    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "SignalStrength") val signalStrength: Int?,
        @Json(name = "UTCTimestamp") val utcTimestamp: Long
    ) {
        /**
         * The timestamp is in seconds; the model's in milliseconds.
         */
        fun toModel() = SignalStrengthHistoryItem(signalStrength, utcTimestamp * 1000)
    }
}
