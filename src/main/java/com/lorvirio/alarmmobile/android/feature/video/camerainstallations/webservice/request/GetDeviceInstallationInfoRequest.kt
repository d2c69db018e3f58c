/*
 * Sends a device identifier and type, then reads the JSON reply straight into
 * GetDeviceInstallationInfoResponse with the shared Moshi instance.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceInstallationInfoResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Posts the device and its type and parses the JSON reply into the device's installation info.
 */
class GetDeviceInstallationInfoRequest(
    customerId: Int,
    deviceId: String,
    deviceType: String
) : BaseTokenRequest<GetDeviceInstallationInfoResponse>(customerId) {

    init {
        setPostData("DeviceId", deviceId)
        setPostData("DeviceType", deviceType)
    }

    override fun getAction(): String = "GetDeviceInstallationInfo"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): GetDeviceInstallationInfoResponse? {
        // A missing body counts as an empty string. The text is read once and reused for both the
        // log and the parse.
        val json = response.body?.string() ?: ""
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(json)
        }
        // Moshi may return null here, for a reply of JSON null; the caller receives that null
        // unchanged.
        val result = JSONParser.moshi.adapter(GetDeviceInstallationInfoResponse::class.java).fromJson(json)
        // The body text is already held in json, so closing the response here loses nothing.
        response.close()
        return result
    }
}
