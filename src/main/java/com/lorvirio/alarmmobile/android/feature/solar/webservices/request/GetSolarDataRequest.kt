/*
 * Requests solar data as XML: the base request hands doParseXml a pull parser, and all parsing is
 * delegated to a new GetSolarDataResponseParser each call.
 */
package com.lorvirio.alarmmobile.android.feature.solar.webservices.request

import com.lorvirio.alarmmobile.android.feature.solar.webservices.parser.GetSolarDataResponseParser
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.GetSolarDataResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

open class GetSolarDataRequest(id: Int) : BaseTokenRequest<GetSolarDataResponse>(id) {
    override fun getAction(): String = "GetSolarData"

    @Throws(XmlPullParserException::class, IOException::class)
    override fun doParseXml(parser: XmlPullParser): GetSolarDataResponse {
        val solarDataResponseParser = GetSolarDataResponseParser()
        // The result is cast, so a parsed object of any other type throws ClassCastException here
        // instead of returning null.
        return solarDataResponseParser.parse(parser) as GetSolarDataResponse
    }
}
