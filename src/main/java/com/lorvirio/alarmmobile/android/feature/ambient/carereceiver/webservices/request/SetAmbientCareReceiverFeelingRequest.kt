/*
 * Sends one feeling report for a care receiver: ids, status and timestamp go out as form values,
 * and the XML reply is read by a parser made inside doParseXml.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Reports how the care receiver feels (1 bad, 2 ok, 3 good) and when (milliseconds since the
 * epoch), so their caregivers see it.
 */
class SetAmbientCareReceiverFeelingRequest(customerId: Int, careReceiverId: Int, feelingStatus: Int, timestamp: Long) :
    BaseTokenRequest<BaseResponse>(customerId) {

    init {
        setIntPostData("CareReceiverId", careReceiverId)
        setIntPostData("FeelingStatus", feelingStatus)
        // The Long goes through setPostData as text; FeelingRepository passes the same
        // milliseconds it just stored on the phone.
        setPostData("FeelingTimestamp", timestamp.toString())
    }

    override fun getAction(): String = "SetAmbientCareReceiverFeeling"

    override fun doParseXml(parser: XmlPullParser): BaseResponse {
        return object : BaseResponseParser<BaseResponse>() {
            override fun doParse(parser: XmlPullParser): BaseResponse {
                // Only a plain BaseResponse is filled, by parseResponse from the element named
                // sacrfr; no other reply fields are read.
                return BaseResponse().also { parseResponse("sacrfr", it, parser) }
            }
        }.parse(parser)
    }
}
