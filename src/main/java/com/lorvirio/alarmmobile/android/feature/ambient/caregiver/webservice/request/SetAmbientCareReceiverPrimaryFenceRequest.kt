/*
 * Sets a care receiver's primary fence, posting both ids. BaseReplyParser on root "sacrpfr" reads
 * only the base reply fields.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser.BaseReplyParser
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class SetAmbientCareReceiverPrimaryFenceRequest(customerId: Int, careReceiverId: Int, fenceId: Long) : BaseTokenRequest<BaseResponse>(customerId) {

    init {
        setIntPostData("CareReceiverId", careReceiverId)
        // The Long fence id is posted as its decimal text. For example, 5000000000, a value beyond
        // Int range, goes out as "5000000000".
        setPostData("FenceId", fenceId.toString())
    }

    override fun getAction(): String = "SetAmbientCareReceiverPrimaryFence"

    override fun doParseXml(parser: XmlPullParser): BaseResponse = BaseReplyParser("sacrpfr").parse(parser)
}
