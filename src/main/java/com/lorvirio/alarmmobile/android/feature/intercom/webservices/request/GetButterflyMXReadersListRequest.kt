/*
 * Builds the token request for the reader list. It adds the sync flag as a post field and passes
 * the XML reply to a dedicated parser.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.webservices.request

import com.lorvirio.alarmmobile.android.feature.intercom.webservices.parser.GetButterflyMXReadersListResponseParser
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.response.GetButterflyMXReadersListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class GetButterflyMXReadersListRequest(customerId: Int, syncTenant: Boolean) :
        BaseTokenRequest<GetButterflyMXReadersListResponse>(customerId) {

        override fun getAction(): String {
            return "GetButterflyMXReadersList"
        }

        init {
            // The boolean is sent as the text "true" or "false".
            setPostData("SyncTenant", syncTenant.toString())
        }

        override fun doParseXml(parser: XmlPullParser): GetButterflyMXReadersListResponse {
            // If the parser returns any other type, the cast throws instead of giving back a wrong
            // response.
            return GetButterflyMXReadersListResponseParser().parse(parser) as GetButterflyMXReadersListResponse
        }
    }
