/*
 * The cancel/verify presenter sends its command through this client. It builds the request from
 * the customer, the alarm event id and the cancel-or-verify flag, and queues it with a listener
 * made for that request.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.featurescreen

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.listener.CancelVerifyAlarmRequestListener
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.request.CancelVerifyAlarmRequest
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.request.GetCancelVerifyAlarmRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends the command with its own listener (which polls when the service asks it to) and hears
 * the command's reply and the poll's.
 */
class CancelVerifyAlarmFeatureScreenClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), CancelVerifyAlarmFeatureScreenClient {

    /**
     * Only updates from the command request or the get-alarm request reach the presenter; a null
     * class name matches neither and is dropped.
     */
    override fun isUpdateRelevant(requestClassName: String?) =
        requestClassName == CancelVerifyAlarmRequest::class.java.canonicalName ||
            requestClassName == GetCancelVerifyAlarmRequest::class.java.canonicalName

    override fun sendCancelVerifyAlarmRequest(customerId: Int, cancelVerifyAlarmEventId: Long, isVerify: Boolean) {
        val request = CancelVerifyAlarmRequest(customerId, cancelVerifyAlarmEventId, isVerify)
        // The listener gets the request itself, the application and the same isVerify flag that
        // the request was built with.
        queueBaseModelRequest(request, CancelVerifyAlarmRequestListener(request, mAlarmApplication, isVerify))
    }
}
