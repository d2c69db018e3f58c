/*
 * Holds the noise sensors sent under the "NoiseSensorsList" key, next to the status fields
 * inherited from BaseResponse. The list is empty when the key is absent.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.webservices.response

import com.lorvirio.alarmmobile.android.feature.noisemonitor.model.NoiseSensorItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNoiseSensorsListResponse(
    @Json(name = "NoiseSensorsList")
    val noiseMonitors: List<NoiseSensorItem> = listOf()
) : BaseResponse() {

    /**
     * Builds the same response from a dashboard payload, turning a null noiseMonitors list into an
     * empty one.
     */
    constructor(dashboardResponse: GetDashboardResponse) : this(dashboardResponse.noiseMonitors ?: listOf())

}
