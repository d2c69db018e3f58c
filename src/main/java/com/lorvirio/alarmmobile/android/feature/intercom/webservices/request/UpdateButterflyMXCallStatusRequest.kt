package com.lorvirio.alarmmobile.android.feature.intercom.webservices.request

import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Sends a ButterflyMX call status update to the server
 *
 * @param panelId - the id of the panel
 * @param callGuid - the id of the call
 * @param updateType - the type of the status update
 */
class UpdateButterflyMXCallStatusRequest(customerId: Int, panelId: Int, callGuid: String, updateType: String) :
        BaseTokenRequest<BaseResponse>(customerId) {

    override fun getAction(): String {
        return "UpdateButterflyMXCallStatus"
    }

    init {
        // All three values go out as strings; panelId in decimal.
        setPostData("PanelId", panelId.toString())
        setPostData("CallGuid", callGuid)
        setPostData("UpdateType", updateType)
    }

    override fun doParseXml(parser: XmlPullParser): BaseResponse {
        // The reply body is never read; any parsed reply becomes an empty BaseResponse.
        return BaseResponse()
    }
}
