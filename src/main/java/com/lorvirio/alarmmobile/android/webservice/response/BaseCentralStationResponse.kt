package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * The reply to a central station command (a contact deleted, a verbal passcode set): whether the
 * station took it, and its message when it did not.
 */
open class BaseCentralStationResponse : BaseResponse() {

    /**
     * Reads a reply whose root is [rootTag] into [response].
     */
    class Parser<T : BaseCentralStationResponse>(private val rootTag: String, private val response: T) : BaseResponseParser<T>() {

        override fun doParse(parser: XmlPullParser): T {
            parseResponse(rootTag, response, parser)
            return response
        }
    }
}

/** The reply to DeleteCSContactRequest. */
class DeleteCSContactResponse : BaseCentralStationResponse()

/** The reply to SetCSVerbalPasscodeCustomerRequest. */
class SetCSVerbalPasscodeCustomerResponse : BaseCentralStationResponse()

/** The reply to SetCSVerbalPasscodeContactRequest. */
class SetCSVerbalPasscodeContactResponse : BaseCentralStationResponse()
