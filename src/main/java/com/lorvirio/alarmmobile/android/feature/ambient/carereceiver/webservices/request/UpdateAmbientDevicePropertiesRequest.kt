/*
 * Reports the values of this device's ambient properties: the list is flattened into one form
 * field next to the device uid, and the JSON reply is decoded by Moshi.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.UpdateAmbientDevicePropertiesResponse
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientDevicePropertyItem
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Tells the service the state of this device's and the account's ambient properties
 * ("Properties": name=value pairs separated by ";"), answered in JSON.
 */
class UpdateAmbientDevicePropertiesRequest(customerId: Int, deviceUid: String, properties: List<AmbientDevicePropertyItem>) :
    BaseTokenRequest<UpdateAmbientDevicePropertiesResponse>(customerId) {

    init {
        setPostData("DeviceUid", deviceUid)
        // Each item becomes its enum constant's name, "=" and its value, joined by ";": two items
        // whose properties are named A and B, with values "1" and "0", give "A=1;B=0", and an
        // empty list sends empty text.
        setPostData("Properties", properties.joinToString(";") { "${it.property.name}=${it.value}" })
    }

    override fun getAction(): String = "UpdateAmbientDeviceProperties"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): UpdateAmbientDevicePropertiesResponse? {
        // A missing body becomes empty text, and the response is closed before parsing because
        // only the string is needed.
        val json = response.body?.string().orEmpty()
        response.close()
        return JSONParser.moshi.adapter(UpdateAmbientDevicePropertiesResponse::class.java).fromJson(json)
    }
}
