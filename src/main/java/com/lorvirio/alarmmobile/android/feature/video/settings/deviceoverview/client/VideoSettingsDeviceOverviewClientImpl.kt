/*
 * Adds suspending calls for renaming or deleting a camera and for fetching camera, doorbell and
 * settings device lists, on top of the inherited cached device queries. Each suspend call builds a
 * request scoped to the selected customer. It returns the response it awaits through
 * coroutinesSyncResponseHandler instead of queuing the request. isUpdateRelevant widens the
 * inherited set of relevant request names with these five types.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.client

import com.lorvirio.alarmmobile.android.feature.video.settings.VideoSettingsCache
import com.lorvirio.alarmmobile.android.feature.video.settings.client.VideoSettingsDeviceClientImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.request.SetCameraNameRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.response.SetCameraNameResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.main.webservice.GetVideoSettingsCameraListRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.main.webservice.GetVideoSettingsCameraListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.request.DeleteCameraRequest
import com.lorvirio.alarmmobile.android.webservice.request.GetCameraListRequest
import com.lorvirio.alarmmobile.android.webservice.request.GetDoorbellCameraListRequest
import com.lorvirio.alarmmobile.android.webservice.response.DeleteCameraResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

internal class VideoSettingsDeviceOverviewClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener,
    videoSettingsCache: VideoSettingsCache
) : VideoSettingsDeviceClientImpl(
    application,
    requestProcessor,
    listener,
    videoSettingsCache
), VideoSettingsDeviceOverviewClient {

    /**
     * The new name is sent unchanged together with the selected customer ID and the device ID.
     */
    override suspend fun doSetCameraNameRequest(
        deviceId: Int,
        name: String
    ): SetCameraNameResponse {
        val req = SetCameraNameRequest(mAlarmApplication.selectedCustomerId, deviceId, name)
        // Suspends until the response is available and returns it straight to the caller; nothing
        // here writes to the video settings cache.
        return coroutinesSyncResponseHandler.getResponse(req)
    }

    override suspend fun deleteDevice(deviceId: Int): DeleteCameraResponse {
        val req = DeleteCameraRequest(mAlarmApplication.selectedCustomerId, deviceId)
        return coroutinesSyncResponseHandler.getResponse(req)
    }

    /**
     * The list requests take only the selected customer ID and no device ID.
     */
    override suspend fun getCameraList(): GetCameraListResponse {
        val req = GetCameraListRequest(mAlarmApplication.selectedCustomerId)
        return coroutinesSyncResponseHandler.getResponse(req)
    }

    override suspend fun getDoorbellList(): GetDoorbellCameraListResponse {
        val req = GetDoorbellCameraListRequest(mAlarmApplication.selectedCustomerId)
        return coroutinesSyncResponseHandler.getResponse(req)
    }

    override suspend fun getSettingsDeviceList(): GetVideoSettingsCameraListResponse {
        val req = GetVideoSettingsCameraListRequest(mAlarmApplication.selectedCustomerId)
        return coroutinesSyncResponseHandler.getResponse(req)
    }

    /**
     * The url argument is matched against request canonical class names. DeleteCameraRequest's
     * name yields true here, GetDeviceStatusRequest's name falls through to the parent and also
     * yields true, and any other name yields false.
     */
    override fun isUpdateRelevant(url: String?) = when (url) {
        DeleteCameraRequest::class.java.canonicalName,
        GetCameraListRequest::class.java.canonicalName,
        GetDoorbellCameraListRequest::class.java.canonicalName,
        GetVideoSettingsCameraListRequest::class.java.canonicalName,
        SetCameraNameRequest::class.java.canonicalName -> true
        else -> super.isUpdateRelevant(url)
    }
}
