/*
 * Interprets a websocket NoonlightAlarmEvent against one alarm id: whether it ends that alarm, and
 * which AlarmStatus it maps to. Events carrying a different id never end it and map to NOT_SET.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.extensions

import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightAlarmEvent
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightWebsocketEventType
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.AlarmStatus

fun NoonlightAlarmEvent.signalsEndForAlarmId(alarmId: String): Boolean {
    // Both conditions must hold, so a CLOSED or CANCELED event for another alarm is ignored.
    return this.alarmId == alarmId && listOf(
        NoonlightWebsocketEventType.CLOSED,
        NoonlightWebsocketEventType.CANCELED
    ).contains(eventType)
}

fun NoonlightAlarmEvent.getStatusForAlarmId(alarmId: String): AlarmStatus {
    return if (this.alarmId == alarmId) {
        AlarmStatus.Companion.getStatusFromWebsocketEvent(eventType)
    } else {
        AlarmStatus.NOT_SET
    }
}
