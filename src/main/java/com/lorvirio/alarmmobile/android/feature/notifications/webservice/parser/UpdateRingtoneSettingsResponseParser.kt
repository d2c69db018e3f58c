/*
 * Turns the ringtone-settings reply into an UpdateRingtoneSettingsResponse, leaving all reading of
 * the "urtsr" element to BaseResponseParser.parseResponse.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.webservice.parser

import com.lorvirio.alarmmobile.android.feature.notifications.webservice.response.UpdateRingtoneSettingsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "urtsr" reply, which carries only the common response attributes.
 */
class UpdateRingtoneSettingsResponseParser : BaseResponseParser<UpdateRingtoneSettingsResponse>() {

    /**
     * With no parseInnerNode override, every inner node goes to the base handling.
     */
    override fun doParse(parser: XmlPullParser): UpdateRingtoneSettingsResponse {
        val response = UpdateRingtoneSettingsResponse()
        parseResponse("urtsr", response, parser)
        return response
    }
}
