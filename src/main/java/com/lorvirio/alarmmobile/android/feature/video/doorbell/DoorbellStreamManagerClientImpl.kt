/*
 * Sends doorbell video requests by building each one with the application's currently selected
 * customer id and queuing it through the inherited queueBaseModelRequest. isUpdateRelevant limits
 * which request keys this client treats as its own.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveVideoDeviceEnum
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.EndLiveStreamRequest
import com.lorvirio.alarmmobile.android.feature.video.webservice.request.GetLiveVideoStreamRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.android.webservice.request.GetDoorbellCameraListRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class DoorbellStreamManagerClientImpl(
        application: AlarmApplication,
        requestProcessor: IRequestProcessor,
        listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(
        application,
        requestProcessor,
        listener
), DoorbellStreamManagerClient {

    /**
     * Puts currentTimestamp in a new Bundle under ARG_STREAM_REQUEST_TIME_STAMP and queues it with
     * the list request. It then returns that same Bundle instance to the caller.
     */
    override fun sendGetDoorbellCameraListRequest(currentTimestamp: Long, currentPage: Int, pageSize: Int): Bundle {
        val bundle = BundleUtils.newBundle(ARG_STREAM_REQUEST_TIME_STAMP, currentTimestamp)
        queueBaseModelRequest(
                GetDoorbellCameraListRequest(
                        mAlarmApplication.selectedCustomerId,
                        currentPage,
                        pageSize
                ), bundle
        )

        return bundle
    }

    /**
     * The timestamp Bundle is queued with the stream request exactly as given. No default for mac
     * is declared here because a Kotlin override inherits it from the interface.
     */
    override fun sendGetLiveVideoStreamRequest(timestamp: Bundle, cameraId: Int, deviceType: LiveVideoDeviceEnum, mac: String?)
    {
        queueBaseModelRequest(GetLiveVideoStreamRequest(mAlarmApplication.selectedCustomerId, cameraId, deviceType, mac), timestamp)
    }

    /**
     * Queued without a Bundle, unlike the other two requests.
     */
    override fun sendEndLiveStreamRequest(sessionId: Int, deviceType: LiveVideoDeviceEnum) {
        queueBaseModelRequest(EndLiveStreamRequest(mAlarmApplication.selectedCustomerId, sessionId, deviceType))
    }

    /**
     * Matches a key against the canonical names of the three request classes this client sends. A
     * null key or any other key gives false, so a new request type sent here must also be listed.
     */
    override fun isUpdateRelevant(key: String?) =
            key == GetDoorbellCameraListRequest::class.java.canonicalName ||
                    key == GetLiveVideoStreamRequest::class.java.canonicalName ||
                    key == EndLiveStreamRequest::class.java.canonicalName

    companion object {
        const val ARG_STREAM_REQUEST_TIME_STAMP = "ARG_STREAM_REQUEST_TIME_STAMP"
    }
}
