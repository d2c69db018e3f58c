package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reply to SilencePanelRequest: the panel's severe weather alert state after the command.
 *
 * @property alertsEnabled Whether the panel sounds severe weather alerts
 * @property snoozedUntil When paused alerts resume, empty when they are not paused
 * @property alertSilencedUntil When the silenced alert ends, empty when none is silenced
 */
@JsonClass(generateAdapter = true)
data class SilencePanelResponse(
    @Json(name = "AlertsEnabled") var alertsEnabled: Boolean = false,
    @Json(name = "SnoozedUntil") var snoozedUntil: String = "",
    @Json(name = "AlertSilencedUntil") var alertSilencedUntil: String = ""
) : BaseResponse()
