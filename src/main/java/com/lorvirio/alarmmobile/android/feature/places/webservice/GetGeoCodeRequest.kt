/*
 * Sends the "GetGeoCode" token request with the address posted under "Address", and turns the XML
 * reply into a GetGeoCodeResponse through GetGeoCodeResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.places.webservice

import com.lorvirio.alarmmobile.android.feature.places.webservice.parser.GetGeoCodeResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Retrieve a set of geographical coordinates from an address.
 */
class GetGeoCodeRequest(id: Int, address: String?) : BaseTokenRequest<GetGeoCodeResponse>(id) {

    init {
        // A null address throws here, when the request is built.
        setPostData("Address", address!!)
    }

    override fun getAction(): String = "GetGeoCode"

    override fun doParseXml(parser: XmlPullParser): GetGeoCodeResponse {
        return GetGeoCodeResponseParser().parse(parser)!! as GetGeoCodeResponse
    }
}
