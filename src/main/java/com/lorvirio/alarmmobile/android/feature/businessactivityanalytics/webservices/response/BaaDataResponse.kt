package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BarGraphCouplings
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The data of one analytics card group: the bar charts of its rules and the group itself.
 */
@JsonClass(generateAdapter = true)
data class BaaDataResponse(
    @Json(name = "BarGraphCouplingCollections")
    val barGraphCouplingCollection: List<BarGraphCouplings>,
    @Json(name = "CircleGraphCoupling")
    val circleGraphCoupling: BaaCardGroup
) : BaseResponse()
