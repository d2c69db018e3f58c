/*
 * Requests that a welcome letter be sent to the care receiver with the posted id. Only the base
 * reply fields are read, through BaseReplyParser on root "sacrwlr".
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser.BaseReplyParser
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class SendAmbientCareReceiverWelcomeLetterRequest(customerId: Int, careReceiverId: Int) : BaseTokenRequest<BaseResponse>(customerId) {

    init {
        setIntPostData("CareReceiverId", careReceiverId)
    }

    override fun getAction(): String = "SendAmbientCareReceiverWelcomeLetter"

    override fun doParseXml(parser: XmlPullParser): BaseResponse = BaseReplyParser("sacrwlr").parse(parser)
}
