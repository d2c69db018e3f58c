package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.request

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientCareReceiverDataResponse
import com.lorvirio.alarmmobile.android.util.toZeroOrOneString
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * The care receiver's sharing choices from this phone (data, location, steps; "1" or "0"), and
 * whether the user made them ("FromUser") or a permission change did. Answered in JSON with the
 * care receiver's data as the service now holds it.
 */
class UpdateAmbientCareReceiverPermissionsRequest(
    customerId: Int,
    deviceUid: String,
    dataShareAccept: Boolean,
    gpsAccept: Boolean,
    stepsAccept: Boolean,
    fromUser: Boolean
) : BaseTokenRequest<AmbientCareReceiverDataResponse>(customerId) {

    init {
        setPostData("DeviceUid", deviceUid)
        setPostData("DataShareAccept", dataShareAccept.toZeroOrOneString())
        setPostData("GpsAccept", gpsAccept.toZeroOrOneString())
        setPostData("StepsAccept", stepsAccept.toZeroOrOneString())
        setPostData("FromUser", fromUser.toZeroOrOneString())
    }

    override fun getAction(): String = "UpdateAmbientCareReceiverPermissions"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): AmbientCareReceiverDataResponse? {
        val json = response.body?.string().orEmpty()
        response.close()
        return JSONParser.moshi.adapter(AmbientCareReceiverDataResponse::class.java).fromJson(json)
    }
}
