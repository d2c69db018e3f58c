/*
 * Adds to the AlarmClient contract a single call that requests clearing an alarm for given
 * partitions.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservice

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import java.util.ArrayList

interface AlarmModeClient : AlarmClient {
    /**
     * Clear Alarm
     */
    fun sendClearAlarmCommand(alarmId: Int, partitionIds: ArrayList<Int>?, source: String?)
}
