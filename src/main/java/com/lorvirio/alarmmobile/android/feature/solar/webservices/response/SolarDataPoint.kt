/*
 * Moshi-generated model of a chart point whose X and Y values both arrive as nullable strings.
 */
package com.lorvirio.alarmmobile.android.feature.solar.webservices.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SolarDataPoint (
    @Json(name = "YValue")
    var yValue: String? = null,
    @Json(name = "XValue")
    var xValue: String? = null
)
