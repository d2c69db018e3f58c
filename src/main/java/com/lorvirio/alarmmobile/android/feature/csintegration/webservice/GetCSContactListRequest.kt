/*
 * Sends the GetCSContactList action as a token request for the customer. It parses the reply with
 * the contact list parser, which fills a new GetCSContactListResponse.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.webservice

import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the central station's contact list (reply "gcsclr").
 */
class GetCSContactListRequest(customerId: Int) : BaseTokenRequest<GetCSContactListResponse>(customerId) {

    override fun getAction(): String = "GetCSContactList"

    override fun doParseXml(parser: XmlPullParser): GetCSContactListResponse =
        GetCSContactListResponse.Parser("gcsclr", GetCSContactListResponse()).parse(parser)
}
