package com.lorvirio.alarmmobile.android.feature.security.webservice.request

import com.lorvirio.alarmmobile.android.feature.security.webservice.parser.GetSecuritySystemListResponseParser
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Fetches the partitions of the system with their arming states, and their alarms while the system
 * is in alarm.
 */
class SecuritySystemListRequest @JvmOverloads constructor(customerId: Int, isInAlarm: Boolean, version: Int = 1) :
    BaseTokenRequest<GetSecuritySystemListResponse>(customerId) {

    init {
        // Both are posted as text: "true"/"false" and the number.
        setPostData("IsInAlarm", isInAlarm.toString())
        setPostData("Version", version.toString())
    }

    override fun getAction(): String = "GetSecuritySystemList"

    override fun doParseXml(parser: XmlPullParser): GetSecuritySystemListResponse {
        return GetSecuritySystemListResponseParser().parse(parser) as GetSecuritySystemListResponse
    }
}
