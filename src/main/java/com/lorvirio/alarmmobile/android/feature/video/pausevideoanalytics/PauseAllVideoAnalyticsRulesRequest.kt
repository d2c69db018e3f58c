package com.lorvirio.alarmmobile.android.feature.video.pausevideoanalytics

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Pauses every video analytics rule of camera [deviceId] for the push's pause choice
 * ([pauseDuration], the value its button carries). The reply ("pavarr") says whether to tell the
 * user ("ss") and what ("sm").
 */
class PauseAllVideoAnalyticsRulesRequest(
    customerId: Int,
    deviceId: Int,
    pauseDuration: Int
) : BaseTokenRequest<PauseAllVideoAnalyticsRulesResponse>(customerId) {

    init {
        setIntPostData("DeviceId", deviceId)
        setIntPostData("PauseDuration", pauseDuration)
    }

    override fun getAction(): String = "PauseAllVideoAnalyticsRules"

    override fun doParseXml(parser: XmlPullParser): PauseAllVideoAnalyticsRulesResponse {
        return object : BaseResponseParser<PauseAllVideoAnalyticsRulesResponse>() {
            override fun doParse(parser: XmlPullParser): PauseAllVideoAnalyticsRulesResponse {
                val response = PauseAllVideoAnalyticsRulesResponse()
                response.showStatus = getBoolean(parser, "ss", false)
                response.statusMessage = getString(parser, "sm", "")
                parseResponse("pavarr", response, parser)
                return response
            }
        }.parse(parser)
    }
}
