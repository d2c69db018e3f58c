/*
 * Sends a set of devices as one JSON-encoded form field, then reads the JSON reply into their
 * installation progress with the shared Moshi instance.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceInstallationProgressResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Posts the devices to report on (DeviceProgressInputs, as JSON) and parses the JSON reply into
 * their installation progress.
 */
class GetDeviceInstallationProgressRequest(
    customerId: Int,
    inputs: DeviceProgressInputsList
) : BaseTokenRequest<GetDeviceInstallationProgressResponse>(customerId) {

    init {
        // The whole list becomes one string value, such as
        // {"DeviceProgressInputsList":[{"DeviceName":"Cam","Identifier":"x","ModelName":"M","ShouldStartInstallation":true}]}.
        // An empty list gives an empty array.
        setPostData(
            "DeviceProgressInputs",
            JSONParser.moshi.adapter(DeviceProgressInputsList::class.java).toJson(inputs)
        )
    }

    override fun getAction(): String = "GetDeviceInstallationProgress"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): GetDeviceInstallationProgressResponse? {
        val json = response.body?.string() ?: ""
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(json)
        }
        // A reply of JSON null gives a null result. Keys absent from the reply keep the response's
        // defaults, so a reply without InstallingDevices gives an empty devices list.
        val result = JSONParser.moshi.adapter(GetDeviceInstallationProgressResponse::class.java).fromJson(json)
        response.close()
        return result
    }
}
