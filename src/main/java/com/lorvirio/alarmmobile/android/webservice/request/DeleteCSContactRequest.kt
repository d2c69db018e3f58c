/*
 * Posts one contact id to remove from the central station list and reads the reply with the shared
 * BaseCentralStationResponse parser, not a parser of its own.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.response.BaseCentralStationResponse
import com.lorvirio.alarmmobile.android.webservice.response.DeleteCSContactResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Deletes the contact "ContactId" from the central station's contact list (reply "dcscr").
 */
class DeleteCSContactRequest(customerId: Int, contactId: Int) : BaseTokenRequest<DeleteCSContactResponse>(customerId) {

    init {
        setIntPostData("ContactId", contactId)
    }

    override fun getAction(): String = "DeleteCSContact"

    /**
     * The parser is given the expected root name and the fresh response object to use.
     */
    override fun doParseXml(parser: XmlPullParser): DeleteCSContactResponse =
        BaseCentralStationResponse.Parser("dcscr", DeleteCSContactResponse()).parse(parser)
}
