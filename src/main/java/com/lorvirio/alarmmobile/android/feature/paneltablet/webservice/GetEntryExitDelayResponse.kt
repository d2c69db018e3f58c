/*
 * Holds the six delay values from the GetEntryExitDelay reply, each 0 when its JSON key is absent.
 * The other reply fields live on BaseResponse and are filled by
 * GetEntryExitDelayResponseJsonAdapter.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.webservice

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetEntryExitDelayResponse(
    @Json(name = "EntryDelay1") val entryDelay1: Long = 0,
    @Json(name = "EntryDelay2") val entryDelay2: Long = 0,
    @Json(name = "ExitDelay") val exitDelay: Long = 0,
    @Json(name = "EntryDelay1Stay") val entryDelay1Stay: Long = 0,
    @Json(name = "EntryDelay2Stay") val entryDelay2Stay: Long = 0,
    @Json(name = "ExitDelayStay") val exitDelayStay: Long = 0
) : BaseResponse()
