/*
 * Sends the clear-alarm command by queuing a ClearAlarmsForPartitionsRequest with a listener that
 * handles its result, then records an analytics event for each send. It also uses isUpdateRelevant
 * to name the three request classes whose updates it treats as relevant.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservice

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.request.GetCancelVerifyAlarmRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.listener.ClearAlarmsForPartitionsRequestListener
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.ClearAlarmsForPartitionsRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import java.util.ArrayList

class AlarmModeClientImpl(
    private val application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?
) : AlarmClientImpl(application, requestProcessor, listener), AlarmModeClient {

    /**
     * Matches by canonical class name, so a null name or any class outside these three gives
     * false.
     */
    override fun isUpdateRelevant(className: String?): Boolean {
        return (GetCancelVerifyAlarmRequest::class.java.canonicalName == className
                || SecuritySystemListRequest::class.java.canonicalName == className
                || ClearAlarmsForPartitionsRequest::class.java.canonicalName == className)
    }

    /**
     * Clear Alarm
     */
    override fun sendClearAlarmCommand(alarmId: Int, partitionIds: ArrayList<Int>?, source: String?) {
        val request = ClearAlarmsForPartitionsRequest(alarmId, partitionIds)
        // The listener gets the same partition ids and source as the request, plus the application
        // held by the base class.
        val listener = ClearAlarmsForPartitionsRequestListener(request, mAlarmApplication, partitionIds, source)
        queueBaseModelRequest(request, listener)

        // Logged right after queueing, so it records the attempt whether or not the request later
        // succeeds.
        ADCAnalyticsUtilsActions.feature("Arming", source, "Clear")
    }
}
