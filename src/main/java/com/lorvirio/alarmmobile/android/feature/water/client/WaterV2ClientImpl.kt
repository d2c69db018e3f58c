/*
 * Sends water requests for the currently selected customer through the AlarmClientImpl request
 * queue. isUpdateRelevant accepts only updates keyed by the canonical class name of
 * GetWaterListRequest, which is the request that getWaterList queues. openCloseWaterMeterValve
 * wraps one valve id in a list and queues a valve command together with a listener. That listener
 * gets the same list, command and origin string.
 */
package com.lorvirio.alarmmobile.android.feature.water.client

import com.lorvirio.alarmmobile.android.feature.water.webservice.request.GetWaterListRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.OpenCloseWaterValvesRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.OpenCloseWaterValvesRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class WaterV2ClientImpl(application: AlarmApplication, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener) :
    AlarmClientImpl(application, requestProcessor, listener), WaterV2Client {

    override fun isUpdateRelevant(objectKey: String?): Boolean {
        return GetWaterListRequest::class.java.canonicalName == objectKey
    }

    override fun getWaterList() {
        queueBaseModelRequest(GetWaterListRequest(mAlarmApplication.selectedCustomerId))
    }

    override fun openCloseWaterMeterValve(waterMeterValveId: Int, command: Int, shouldOpenValve: Boolean, comingFrom: String) {
        // The request and its listener are handed this same one-element list, so an id of 42 gives
        // [42] for both.
        val mBitListForRequests = arrayListOf(waterMeterValveId)

        val openCloseWaterRequest = OpenCloseWaterValvesRequest(mAlarmApplication.selectedCustomerId,
                mBitListForRequests, command, shouldOpenValve)
        queueBaseModelRequest(openCloseWaterRequest, OpenCloseWaterValvesRequestListener(openCloseWaterRequest, mAlarmApplication,
                mBitListForRequests, command, comingFrom))
    }
}
