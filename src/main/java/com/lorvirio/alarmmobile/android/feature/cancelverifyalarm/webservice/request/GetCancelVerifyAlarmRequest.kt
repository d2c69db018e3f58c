package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.request

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.parser.GetCancelVerifyAlarmResponseParser
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response.GetCancelVerifyAlarmResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the customer's alarm that can still be canceled or verified (none when the reply has
 * no "ca" element). The cancel/verify card and its polling listen for this request's updates.
 */
class GetCancelVerifyAlarmRequest(customerId: Int) : BaseTokenRequest<GetCancelVerifyAlarmResponse>(customerId) {

    override fun getAction(): String = "GetCancelVerifyAlarm"

    override fun doParseXml(parser: XmlPullParser): GetCancelVerifyAlarmResponse {
        return GetCancelVerifyAlarmResponseParser().parse(parser)
    }
}
