/*
 * Sends the DismissAlarmRecap action with the token and the alarm id as integer post data; the
 * reply body is not read, and an empty BaseResponse is returned.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import org.xmlpull.v1.XmlPullParser

class DismissAlarmRecapRequest(token: Int, alarmId: Int) :
        BaseTokenRequest<BaseResponse>(token) {

    init {
        setIntPostData("AlarmId", alarmId)
    }

    override fun doParseXml(parser: XmlPullParser): BaseResponse {
        return BaseResponse()
    }

    override fun getAction(): String = "DismissAlarmRecap"
}
