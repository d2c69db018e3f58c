/*
 * Builds the token request for one day's sensor activity and reads its reply with
 * GetWellnessActivityResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.webservice.request

import com.lorvirio.alarmmobile.android.feature.wellness.webservice.parser.GetWellnessActivityResponseParser
import com.lorvirio.alarmmobile.android.feature.wellness.webservice.response.GetWellnessActivityResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the sensor activity of one day ("Date", yyyy-MM-dd in the device's time zone).
 */
class WellnessActivityRequest(customerId: Int, requestedDate: Date) : BaseTokenRequest<GetWellnessActivityResponse>(customerId) {
    init {
        // The date is formatted in the device's default time zone, so a Date near midnight can
        // fall on a neighbouring day in another zone. Locale.US keeps the digits ASCII.
        setPostData("Date", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(requestedDate))
    }

    override fun getAction(): String = "WellnessActivity"

    override fun doParseXml(parser: XmlPullParser): GetWellnessActivityResponse =
        GetWellnessActivityResponseParser().parse(parser)
}
