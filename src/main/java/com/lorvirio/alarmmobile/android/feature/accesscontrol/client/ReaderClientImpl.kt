/*
 * Sends access-control commands for one reader to the web service for the listener given to the
 * base client. Each command builds a request, logs an analytics event with the stored metric
 * location and queues the request. The queued listener gets the device ids and the fixed source
 * "Dashboard". isUpdateRelevant lets only reader-list updates reach this client.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.client

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.listener.BuzzOpenRequestListener
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.listener.OpenCloseReaderRequestListener
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.BuzzOpenReaderRequest
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.ReadersListRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.webservice.request.OpenCloseReaderRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Reader client instance
 */
class ReaderClientImpl constructor(application: AlarmApplication,
                                   requestProcessor: IRequestProcessor,
                                   listener: AlarmClient.AlarmClientListener,
                                   private val mViewMetricLocation: String? = null) : AlarmClientImpl(application, requestProcessor, listener), ReaderClient {

    override fun buzzOpen(customerId: Int, deviceId: Int) {
        val request = BuzzOpenReaderRequest(customerId, deviceId)
        // The true flag is passed only here; sendOpenClose passes false. The 3 is the same code
        // the presenter sends for unlock. mViewMetricLocation is null when a caller such as
        // ReaderPresenterImpl omits it.
        ADCAnalyticsUtilsActions.logAccessControlEvent(true, 3, mViewMetricLocation)
        queueBaseModelRequest(request, BuzzOpenRequestListener(request, mAlarmApplication, deviceId, "Dashboard"))
    }

    override fun sendOpenClose(customerId: Int, deviceId: Int, action: Int) {
        // The request takes a list of ids, so the single device is wrapped in a one-element list,
        // and the listener receives that same list.
        val deviceIds = ArrayList<Int>()
        deviceIds.add(deviceId)

        val request = OpenCloseReaderRequest(customerId, deviceIds, action, true)
        ADCAnalyticsUtilsActions.logAccessControlEvent(false, action, mViewMetricLocation)
        queueBaseModelRequest(request, OpenCloseReaderRequestListener(request, mAlarmApplication, deviceIds, action, "Dashboard"))
    }

    override fun isUpdateRelevant(className: String?): Boolean {
        // The match is case-sensitive on the canonical name, and a null className gives false.
        return className.equals(ReadersListRequest::class.java.canonicalName, ignoreCase = false)
    }
}
