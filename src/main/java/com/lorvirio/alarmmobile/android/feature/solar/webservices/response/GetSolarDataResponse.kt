package com.lorvirio.alarmmobile.android.feature.solar.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The solar screen's data (GetSolarData): the current output, today's and yesterday's production
 * summaries, the units they are in, and the day's sun times and weather.
 */
class GetSolarDataResponse : BaseResponse() {

    /** Null when the solar system reported no current output. */
    var currentSolarData: CurrentSolarData? = null

    var todaySolarSummary: SolarSessionSummary? = null

    var yesterdaySolarSummary: SolarSessionSummary? = null

    var powerUnit: String? = null

    var energyUnit: String? = null

    var volumeUnit: String? = null

    /** Whether the system also meters the home's consumption. */
    var showConsumption: Boolean = false

    /** Today's sunrise and sunset, in milliseconds since the epoch; 0 when unknown. */
    var sunriseTime: Long = 0

    var sunsetTime: Long = 0

    /** The time the reply was made, in milliseconds since the epoch. */
    var currentTime: Long = 0

    /** Today's weather in words ("Sunny"); null when unknown. */
    var weatherCondition: String? = null
}
