package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.NoonlightAlarmStatusEnum

/**
 * Returns true if the current [NoonlightAlarmResponse] was set to Canceled or Closed; otherwise false
 */
fun NoonlightAlarmResponse.wasCanceledOrClosed(): Boolean {
    // This compares raw Int codes, so any status other than these two returns false.
    return status == NoonlightAlarmStatusEnum.CANCELED.value || status == NoonlightAlarmStatusEnum.CLOSED.value
}
