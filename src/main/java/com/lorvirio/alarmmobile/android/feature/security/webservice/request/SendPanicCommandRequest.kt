package com.lorvirio.alarmmobile.android.feature.security.webservice.request

import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Sends a panic of the given type (PanicTypeEnum's value) from the partition's panel to the central
 * station.
 */
class SendPanicCommandRequest(customerId: Int, partitionId: Int, panicType: Int) :
    BaseTokenRequest<BaseResponse>(customerId) {

    init {
        setPostData("PartitionId", partitionId.toString())
        setPostData("PanicType", panicType.toString())
    }

    override fun getAction(): String = "SendPanicCommand"

    /** The reply carries only its success or error; a bare BaseResponse stands for it. */
    override fun doParseXml(parser: XmlPullParser): BaseResponse = BaseResponse()
}
