package com.lorvirio.alarmmobile.android.webservice.response

/**
 * The forecast of one day at the customer's location: the day's label, a short description, the
 * icon's file name (e.g. "sun_partly.png") and the low and high temperatures in the customer's unit.
 */
data class WeatherForecastSummaryItem(
    val weatherDate: String = "",
    val weatherDesc: String = "",
    val weatherIcon: String = "",
    val minTemp: Short = 0,
    val maxTemp: Short = 0
)
