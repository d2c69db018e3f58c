package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetONVIFInstallationInfoResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Asks whether the customer can install an ONVIF camera (a recorder supporting ONVIF, the camera
 * limit) and where the best practices page is; answered in JSON.
 */
class GetONVIFInstallationInfoRequest(customerId: Int) :
    BaseTokenRequest<GetONVIFInstallationInfoResponse>(customerId) {

    override fun getAction(): String = "GetONVIFInstallationInfo"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): GetONVIFInstallationInfoResponse? {
        val json = response.body?.string() ?: ""
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(json)
        }
        val result = JSONParser.moshi.adapter(GetONVIFInstallationInfoResponse::class.java).fromJson(json)
        response.close()
        return result
    }
}
