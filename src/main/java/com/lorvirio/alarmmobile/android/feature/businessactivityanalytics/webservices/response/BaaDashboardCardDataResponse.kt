/*
 * Carries the dashboard card reply: a required integer overlay type and an optional list of card
 * groups, plus the shared fields inherited from BaseResponse.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaaDashboardCardDataResponse(
        @Json(name = "overlayType")
        val overlayType: Int,
        @Json(name = "baaDashboardCardDataCouplings")
        val cardsList: List<BaaCardGroup>?
) : BaseResponse() {
}
