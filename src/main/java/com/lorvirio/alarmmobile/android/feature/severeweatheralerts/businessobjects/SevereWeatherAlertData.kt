package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects

/**
 * The current severe weather alert and the panel's alert settings.
 */
data class SevereWeatherAlertData(
    var alertInfo: SevereWeatherAlertInfo = SevereWeatherAlertInfo(),
    var panelStatus: PanelStatus = PanelStatus()
)
