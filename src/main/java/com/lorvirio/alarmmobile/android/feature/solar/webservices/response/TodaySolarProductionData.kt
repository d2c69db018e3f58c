/*
 * Data holder whose @Json names map capitalized JSON keys to properties; every property has a
 * default, so TodaySolarProductionDataJsonAdapter can still build it when keys are missing.
 */
package com.lorvirio.alarmmobile.android.feature.solar.webservices.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TodaySolarProductionData(
    @Json(name = "TotalProductionToday") var totalProductionToday: Double = 0.0,
    @Json(name = "CurrentProductionOutput") var currentProductionOutput: Double = 0.0,
    @Json(name = "SolarResponseStatusValue") var solarResponseStatusValue: Int = 0,
    @Json(name = "EnergyUnit") var energyUnit: String? = null,
    @Json(name = "PowerUnit") var powerUnit: String? = null
) {
}
