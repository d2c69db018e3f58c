package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.parser

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientCareReceiverData
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverPermissions
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the login's care receiver data ("acr"): the care receiver id ("id") and this device's
 * registration status ("drs") as attributes, and what the care receiver shares as the child
 * "acrp".
 */
class AmbientCareReceiverDataParser : BaseParser<AmbientCareReceiverData>() {

    override fun doParse(parser: XmlPullParser): AmbientCareReceiverData {
        val data = AmbientCareReceiverData()
        val depth = parser.depth
        // An id of -1 means the login has no care receiver; registration status 0 means this
        // device is not registered for it.
        data.ambientCareReceiverId = getInteger(parser, "id", -1)
        data.deviceRegistrationStatus = getInteger(parser, "drs", 0)
        while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "acrp") {
                data.ambientCareReceiverPermissions = parsePermissions(parser)
            }
            parser.nextTag()
        }
        return data
    }

    private fun parsePermissions(parser: XmlPullParser) = AmbientCareReceiverPermissions().apply {
        dataShareAccept = getBoolean(parser, "dsa", false)
        gpsAccept = getBoolean(parser, "ga", false)
        gpsPermission = getBoolean(parser, "gp", false)
        stepsAccept = getBoolean(parser, "sa", false)
        stepsPermission = getBoolean(parser, "sp", false)
        ambientPrimaryDeviceUid = getString(parser, "pdu", "")
        ambientPrimaryDeviceDescription = getString(parser, "pdd", "")
        timeZone = getString(parser, "tz", "")
    }
}
