/*
 * BaseTokenRequest subclass for action DismissPanicMessages. It posts the given command ids under
 * CommandIds when constructed, and when parsing it ignores the XML and returns a plain
 * BaseResponse.
 */
package com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices

import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

open class DismissPanicMessagesRequest(requestId: Int, commandIds: String) :
    BaseTokenRequest<BaseResponse>(requestId) {

    override fun getAction(): String {
        return "DismissPanicMessages"
    }

    override fun doParseXml(parser: XmlPullParser): BaseResponse {
        return BaseResponse()
    }

    init {
        setPostData("CommandIds", commandIds)
    }
}
