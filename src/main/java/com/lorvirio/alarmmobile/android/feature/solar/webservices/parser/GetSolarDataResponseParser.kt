package com.lorvirio.alarmmobile.android.feature.solar.webservices.parser

import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.CurrentSolarData
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.GetSolarDataResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads "gsdr" (GetSolarData's reply): the units "pu" (power), "eu" (energy), "vu" (volume),
 * "sc" (consumption is metered), the current output "cpo" (absent when unknown), the day's
 * "sr"/"ss" (sunrise, sunset), "ct" (the reply's time) and "wc" (weather); and the summaries "tss"
 * (today) and "yss" (yesterday).
 */
class GetSolarDataResponseParser : BaseResponseParser<GetSolarDataResponse>() {

    override fun doParse(parser: XmlPullParser): GetSolarDataResponse {
        val response = GetSolarDataResponse()
        parseResponse("gsdr", response, parser)
        return response
    }

    override fun parseAttributes(response: GetSolarDataResponse, parser: XmlPullParser) {
        super.parseAttributes(response, parser)
        response.powerUnit = getString(parser, "pu", null)
        response.energyUnit = getString(parser, "eu", null)
        response.volumeUnit = getString(parser, "vu", null)
        response.showConsumption = getBoolean(parser, "sc", false)
        response.currentSolarData = getString(parser, "cpo", null)?.toDoubleOrNull()?.let { CurrentSolarData(it) }
        response.sunriseTime = getLong(parser, "sr", 0)
        response.sunsetTime = getLong(parser, "ss", 0)
        response.currentTime = getLong(parser, "ct", 0)
        response.weatherCondition = getString(parser, "wc", null)
    }

    override fun parseInnerNode(nodeName: String, response: GetSolarDataResponse, parser: XmlPullParser) {
        when (nodeName) {
            "tss" -> response.todaySolarSummary = SolarSessionSummaryParser().parse(parser)
            "yss" -> response.yesterdaySolarSummary = SolarSessionSummaryParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
