/*
 * Sends a device's new name as a JSON request and parses the reply into a SetCameraNameResponse
 * through the shared Moshi instance.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.response.SetCameraNameResponse
import com.lorvirio.alarmmobile.android.webservice.request.BaseDeviceIdTokenRequest
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import okhttp3.Response

/**
 * Renames a video device ([deviceId]) to [name]. The JSON reply tells whether the camera took it.
 */
class SetCameraNameRequest(customerId: Int, val deviceId: Int, name: String) :
    BaseDeviceIdTokenRequest<SetCameraNameResponse>(customerId, deviceId) {

    init {
        // Added at construction, so every send of this request carries the name as the CameraName
        // field.
        setPostData("CameraName", name)
    }

    override fun getAction(): String = "SetCameraName"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(okhttpResponse: Response): SetCameraNameResponse? =
        okhttpResponse.use { JSONParser.moshi.adapter(SetCameraNameResponse::class.java).fromJson(it.body!!.string()) }
}
