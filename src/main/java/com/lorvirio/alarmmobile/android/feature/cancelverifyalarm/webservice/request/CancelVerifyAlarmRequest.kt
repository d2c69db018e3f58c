/*
 * Builds the request for the CancelVerifyAlarm action: the customer id goes to the base request,
 * and the alarm and the command kind go as post data. Its XML reply is read by
 * CancelVerifyAlarmResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.request

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.parser.CancelVerifyAlarmResponseParser
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response.CancelVerifyAlarmResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import org.xmlpull.v1.XmlPullParser

/**
 * Cancels (a false alarm) or verifies (a real alarm) the customer's cancelable alarm
 * [cancelVerifyAlarmEventId]; the central station is told which.
 */
class CancelVerifyAlarmRequest(customerId: Int, cancelVerifyAlarmEventId: Long, isVerify: Boolean) :
    BaseTokenRequest<CancelVerifyAlarmResponse>(customerId) {

    init {
        // Both values go as strings: event id 1234 becomes "1234", and isVerify becomes "true" or
        // "false".
        setPostData("CancelVerifyAlarmEventId", cancelVerifyAlarmEventId.toString())
        setPostData("IsVerify", isVerify.toString())
    }

    override fun getAction(): String = "CancelVerifyAlarm"

    override fun doParseXml(parser: XmlPullParser): CancelVerifyAlarmResponse {
        // A new parser is made for each reply, so no parser instance is shared between calls.
        return CancelVerifyAlarmResponseParser().parse(parser)
    }
}
