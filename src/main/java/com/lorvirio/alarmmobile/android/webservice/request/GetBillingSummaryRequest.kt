/*
 * Sends a token request with no post fields of its own, so the call is told apart only by its
 * action name, and turns the XML reply into a billing summary.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.GetBillingSummaryResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.GetBillingSummaryResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks the server for the billing summary of the customer's account.
 */
class GetBillingSummaryRequest(customerId: Int) : BaseTokenRequest<GetBillingSummaryResponse>(customerId) {

    /**
     * Name of the server operation this request calls.
     */
    override fun getAction(): String = "GetBillingSummary"

    /**
     * A new parser is made for each reply, so no parse state carries over between calls.
     */
    override fun doParseXml(parser: XmlPullParser): GetBillingSummaryResponse {
        return GetBillingSummaryResponseParser().parse(parser)
    }
}
