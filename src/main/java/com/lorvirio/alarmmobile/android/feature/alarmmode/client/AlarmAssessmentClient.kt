/*
 * Client contract for requesting assessment info for one alarm id.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface AlarmAssessmentClient : AlarmClient {

    fun getAlarmAssessmentInfo(alarmId : Int)
}
