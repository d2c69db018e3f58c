/*
 * Asks the service to link a care receiver's fences to this phone; the id goes out as text under
 * the customer of the base token request, and the JSON reply gives the number of affected fences.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.request

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.SetAmbientCareReceiverDeviceFenceLinksResponse
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Links the care receiver's fences to this phone's geo device, so that this phone reports them.
 */
class SetAmbientCareReceiverDeviceFenceLinksRequest(customerId: Int, careReceiverId: Int) :
    BaseTokenRequest<SetAmbientCareReceiverDeviceFenceLinksResponse>(customerId) {

    init {
        setPostData("AmbientCareReceiverId", careReceiverId.toString())
    }

    override fun getAction(): String = "SetAmbientCareReceiverDeviceFenceLinks"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): SetAmbientCareReceiverDeviceFenceLinksResponse? {
        // Unlike the other JSON requests here, a null body throws through the !! operator, and the
        // response is closed in also, only after the adapter has returned.
        val json = response.body!!.string()
        return JSONParser.moshi.adapter(SetAmbientCareReceiverDeviceFenceLinksResponse::class.java).fromJson(json)
            .also { response.close() }
    }
}
