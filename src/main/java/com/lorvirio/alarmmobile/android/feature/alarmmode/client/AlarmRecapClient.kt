/*
 * Client contract for dismissing the recap of one alarm event.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface AlarmRecapClient : AlarmClient {
    fun dismissAlarmRecap(eventId: Int)
}
