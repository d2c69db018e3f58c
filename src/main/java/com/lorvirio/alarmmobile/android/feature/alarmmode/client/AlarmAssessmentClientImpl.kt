/*
 * Client that asks for alarm assessment info and treats only updates for that request as its own.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.client

import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeHelperImpl
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmAssessmentInfoRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AlarmAssessmentClientImpl(application: AlarmApplication?, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener)
    : AlarmClientImpl(application, requestProcessor, listener), AlarmAssessmentClient
{

    override fun isUpdateRelevant(requestClass: String?): Boolean {
        // Compares canonical class names, so a null name or any other request class gives false.
        return requestClass == GetAlarmAssessmentInfoRequest::class.java.canonicalName
    }

    override fun getAlarmAssessmentInfo(alarmId: Int) {
        // Along with the id, it sends the alarm-mode start time held in AlarmModeHelperImpl, which
        // AlarmModeBehavior writes whenever it finds the app in alarm.
        queueBaseModelRequest(GetAlarmAssessmentInfoRequest(alarmId, AlarmModeHelperImpl.alarmModeStartTime))
    }
}
