/*
 * Posts a date range and a transaction type, and parses the XML reply with
 * GetTransactionHistoryResponseParser. The dates are posted as the caller formatted them; nothing
 * here parses or converts them.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.GetTransactionHistoryResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.GetTransactionHistoryResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the account's payments (type 0) or bills (type 1) between two dates (UTC, inclusive).
 */
class GetTransactionHistoryRequest(customerId: Int, startDate: String, endDate: String, transactionType: Int) :
    BaseTokenRequest<GetTransactionHistoryResponse>(customerId) {

    init {
        // Both dates pass through unchanged, so the caller's string format is exactly what the
        // server receives.
        setPostData("StartDate", startDate)
        setPostData("EndDate", endDate)
        // The type goes as decimal text, e.g. 1 becomes "1".
        setPostData("TransactionType", transactionType.toString())
    }

    override fun getAction(): String = "GetTransactionHistory"

    override fun doParseXml(parser: XmlPullParser): GetTransactionHistoryResponse {
        return GetTransactionHistoryResponseParser().parse(parser)
    }
}
