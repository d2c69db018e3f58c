/*
 * Queues the device status history request for the application's selected customer, and reports
 * that request's updates as relevant in addition to those the parent client accepts.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.client

import androidx.core.os.bundleOf

import com.lorvirio.alarmmobile.android.feature.video.settings.VideoSettingsCache
import com.lorvirio.alarmmobile.android.feature.video.settings.client.VideoSettingsDeviceClientImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice.GetDeviceStatusHistoryRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

internal class VideoSettingsDeviceStatusClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener,
    cache: VideoSettingsCache,
) : VideoSettingsDeviceClientImpl(application, requestProcessor, listener, cache),
    VideoSettingsDeviceStatusClient {

    /**
     * The device id goes into the request and is also carried in a Bundle under "deviceId" that is
     * queued alongside it.
     */
    override fun getDeviceStatusHistory(deviceId: Int) {
        queueBaseModelRequest(
            GetDeviceStatusHistoryRequest(mAlarmApplication.selectedCustomerId, deviceId),
            bundleOf("deviceId" to deviceId)
        )
    }

    /**
     * Requests are matched by the canonical class name of the request type; any other name,
     * including null, is left to the parent's check.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean {
        when (requestName) {
            GetDeviceStatusHistoryRequest::class.java.canonicalName -> return true
        }
        return super.isUpdateRelevant(requestName)
    }
}
