/*
 * Holds the solar dashboard card data, built either by Moshi from the JSON keys named in the
 * annotations or copied from a GetDashboardResponse. The raw integer codes are kept next to enum
 * views that are derived from them once, when the object is built.
 */
package com.lorvirio.alarmmobile.android.feature.solar.webservices.response

import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarCardUiPermutationEnum
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDashboardSolarResponse(
    @Json(name = "SolarCardUiToShow") val solarCardUiToShowInt: Int = 0,
    @Json(name = "TodaySolarProductionData") val todaySolarData: TodaySolarProductionData? = null,
    @Json(name = "SolarEfficiencyRating") val solarEfficiencyRatingInt: Int = 0,
    @Json(name = "ConnectSolarAccountExplainerText") val connectSolarAccountExplainerText: String = "",
    @Json(name = "SolarProductionGraphData") val solarProductionGraphData: SolarSessionSummary? = null
) : BaseResponse() {

    /**
     * Set once from the integer at construction; reassigning it leaves solarCardUiToShowInt as it
     * was, and as a body property it is left out of the data class's equals, hashCode and
     * toString.
     */
    var solarCardUiToShow: SolarCardUiPermutationEnum = SolarCardUiPermutationEnum.fromInt(solarCardUiToShowInt)
    var solarEfficiencyRating: SolarEfficiencyRatingEnum = SolarEfficiencyRatingEnum.fromInt(solarEfficiencyRatingInt)

    /**
     * Copies each field from a dashboard response and turns its enums back into their integer
     * value codes, which the primary constructor passes to fromInt again.
     */
    constructor(dashboardResponse: GetDashboardResponse) : this(
        dashboardResponse.solarCardUiToShow.value,
        dashboardResponse.todaySolarData,
        dashboardResponse.solarEfficiencyRating.value,
        dashboardResponse.connectSolarAccountExplainerText,
        dashboardResponse.solarProductionGraphData
    )
}
