package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.OpenCloseReaderResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.OpenCloseReaderResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Locks or unlocks the given access-control doors (readers), all to the same desired state.
 */
class OpenCloseReaderRequest(customerId: Int, readerIds: List<Int>, desiredState: Int, shouldOpen: Boolean) :
    BaseTokenRequest<OpenCloseReaderResponse>(customerId) {

    init {
        // The ids are sent as one ";"-separated field, e.g. [3, 7] as "3;7".
        setPostData("ReaderIds", readerIds.joinToString(";"))
        setIntPostData("DesiredState", desiredState)
        setPostData("Open", shouldOpen.toString())
    }

    override fun getAction(): String = "OpenCloseReader"

    override fun doParseXml(parser: XmlPullParser): OpenCloseReaderResponse {
        return OpenCloseReaderResponseParser().parse(parser)
    }
}
