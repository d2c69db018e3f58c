/*
 * Sends per-device signal strength, status and network info requests for the selected customer and
 * records their outcomes in the shared cache. Each request is queued with the device ID in its
 * extras. When a response arrives, handleUpdate passes it to the base class and then reads that ID
 * back to store a Success or Error entry. Failed signal strength and status requests store an
 * Error with no data instead. Network info results go only through the base class and are never
 * cached here.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.client

import android.os.Bundle

import androidx.core.os.bundleOf

import com.lorvirio.alarmmobile.android.feature.video.settings.VideoSettingsCache
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.request.GetNetworkInfoRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice.GetDeviceStatusRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice.GetDeviceStatusResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice.GetSignalStrengthRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice.GetSignalStrengthResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

internal abstract class VideoSettingsDeviceClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener,
    private val cache: VideoSettingsCache
) : AlarmClientImpl(application, requestProcessor, listener), VideoSettingsDeviceClient {

    override fun getSignalStrength(deviceId: Int) {
        val req = GetSignalStrengthRequest(mAlarmApplication.selectedCustomerId, deviceId)
        // The extras carry the device ID back to handleUpdate, because cacheResponse uses it as
        // the cache key; for deviceId 42 the result is stored under key 42.
        queueBaseModelRequest(req, bundleOf("deviceId" to deviceId))
    }

    override fun getDeviceStatus(deviceId: Int) {
        val req = GetDeviceStatusRequest(mAlarmApplication.selectedCustomerId, deviceId)
        queueBaseModelRequest(req, bundleOf("deviceId" to deviceId))
    }

    override fun getNetworkInfo(deviceId: Int) {
        val req = GetNetworkInfoRequest(mAlarmApplication.selectedCustomerId, deviceId)
        queueBaseModelRequest(req, bundleOf("deviceId" to deviceId))
    }

    override fun <T : BaseResponse> handleUpdate(response: T?, extras: Bundle?) {
        super.handleUpdate(response, extras)
        cacheResponse(response, extras)
    }

    /**
     * Compares the request's canonical class name, so only the three device requests queued above
     * count as relevant; any other name, including null, yields false.
     */
    override fun isUpdateRelevant(requestName: String?) = when (requestName) {
        GetDeviceStatusRequest::class.java.canonicalName,
        GetSignalStrengthRequest::class.java.canonicalName,
        GetNetworkInfoRequest::class.java.canonicalName -> true
        else -> false
    }

    /**
     * Only signal strength and status failures are recorded. An Error(null) replaces any earlier
     * entry for that device, so readers see the failure instead of old data.
     */
    override fun <T : BaseRequest<*>> onRequestFailed(request: T?, e: HttpException?) {
        super.onRequestFailed(request, e)
        if (request is GetSignalStrengthRequest) {
            cache.cacheSignalStrength(
                request.deviceId,
                VideoSettingsCache.Entry.Error(null)
            )
        } else if (request is GetDeviceStatusRequest) {
            cache.cacheDeviceStatus(request.deviceId, VideoSettingsCache.Entry.Error(null))
        }
    }

    private fun cacheResponse(response: BaseResponse?, bundle: Bundle?) {
        // With no extras nothing is cached; if the extras lack deviceId, Bundle.getInt returns 0
        // and the entry is keyed under 0.
        bundle?.let {
            val deviceId = it.getInt("deviceId")
            if (response is GetSignalStrengthResponse) {
                cacheSignalStrength(response, deviceId)
            } else if (response is GetDeviceStatusResponse) {
                cacheDeviceStatus(response, deviceId)
            }
        }
    }

    private fun cacheSignalStrength(response: GetSignalStrengthResponse, deviceId: Int) {
        val model = response.toModel()
        // isSuccess picks the entry type, and the converted model is kept in both cases, so a
        // failed response can still expose partial data through Error.data.
        val entry = when {
            response.isSuccess -> VideoSettingsCache.Entry.Success(model)
            else -> VideoSettingsCache.Entry.Error(model)
        }
        cache.cacheSignalStrength(deviceId, entry)
    }

    private fun cacheDeviceStatus(response: GetDeviceStatusResponse, deviceId: Int) {
        val model = response.toModel()
        val entry = when {
            response.isSuccess -> VideoSettingsCache.Entry.Success(model)
            else -> VideoSettingsCache.Entry.Error(model)
        }
        cache.cacheDeviceStatus(deviceId, entry)
    }
}
