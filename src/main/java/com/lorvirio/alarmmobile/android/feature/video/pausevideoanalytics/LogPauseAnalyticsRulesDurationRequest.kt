/*
 * Builds a token request for the "LogPauseAnalyticsRulesDuration" action, with the camera and the
 * pause duration as post data. Its reply is read by an anonymous BaseResponseParser, which creates
 * an empty response and lets parseResponse fill it from the "lpardr" element.
 */
package com.lorvirio.alarmmobile.android.feature.video.pausevideoanalytics

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Records how long (ms) after the push the user paused camera [deviceId]'s analytics rules. The
 * reply ("lpardr") carries the base attributes alone.
 */
class LogPauseAnalyticsRulesDurationRequest(
    customerId: Int,
    deviceId: Int,
    pauseDuration: Long
) : BaseTokenRequest<LogPauseAnalyticsRulesDurationResponse>(customerId) {

    init {
        setIntPostData("DeviceId", deviceId)
        // The Long becomes its decimal text, so 90000L is sent as "90000", while DeviceId goes
        // through setIntPostData.
        setPostData("PauseDuration", pauseDuration.toString())
    }

    override fun getAction(): String = "LogPauseAnalyticsRulesDuration"

    /**
     * A new parser object is built on each call, and parse is handed the same XmlPullParser that
     * doParseXml received.
     */
    override fun doParseXml(parser: XmlPullParser): LogPauseAnalyticsRulesDurationResponse {
        return object : BaseResponseParser<LogPauseAnalyticsRulesDurationResponse>() {
            override fun doParse(parser: XmlPullParser): LogPauseAnalyticsRulesDurationResponse {
                val response = LogPauseAnalyticsRulesDurationResponse()
                parseResponse("lpardr", response, parser)
                return response
            }
        }.parse(parser)
    }
}
