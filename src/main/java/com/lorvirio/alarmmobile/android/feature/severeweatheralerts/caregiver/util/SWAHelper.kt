package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.caregiver.util

import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.SevereWeatherAlertData
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.SevereWeatherAlertInfo
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.request.SWACommandRequestEnum
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.response.SilencePanelResponse
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Shared severe weather alert logic of the dashboard card and the alert screen: whether an alert
 * is current, how its times read, the panel state after a silence/pause command, and its analytics.
 */
class SWAHelper {

    /**
     * An alert is shown while it has a title and has not expired: its end time ("vu", UTC) is
     * empty, unreadable or still ahead.
     */
    fun alertIsValid(alertInfo: SevereWeatherAlertInfo): Boolean {
        if (alertInfo.title.isBlank()) {
            return false
        }
        val validUntil = AlarmDateUtils.parseIsoUtcDate(alertInfo.validUntil) ?: return true
        return validUntil.after(Date())
    }

    /**
     * The server's UTC time as [pattern] in the selected system's time zone; the text as sent
     * when it can't be read.
     */
    fun swaFormattedTimeString(time: String, pattern: String, msaManager: IMultiSystemAccessManager): String {
        val date = AlarmDateUtils.parseIsoUtcDate(time) ?: return time
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        val timeZoneId = msaManager.getTimeZone()
        format.timeZone = if (timeZoneId.isNotEmpty()) TimeZone.getTimeZone(timeZoneId) else TimeZone.getDefault()
        return format.format(date)
    }

    /**
     * Copies the panel's state from a silence/pause reply into the stored alert data.
     */
    fun silencePanelResponseUpdate(swaData: SevereWeatherAlertData, response: SilencePanelResponse) {
        swaData.panelStatus.alertsEnabled = response.alertsEnabled
        swaData.panelStatus.alertsPausedUntil = response.snoozedUntil
        swaData.alertInfo.silencedUntil = response.alertSilencedUntil
    }

    fun logSWAAnalytics(command: SWACommandRequestEnum, location: String) {
        val action = when (command) {
            SWACommandRequestEnum.SILENCE -> "Silence Alert"
            SWACommandRequestEnum.SNOOZE -> "Pause Alerts"
            SWACommandRequestEnum.UNSNOOZE -> "Enable Alerts"
        }
        ADCAnalyticsUtilsActions.feature("Severe Weather Alerts", location, action)
    }
}
