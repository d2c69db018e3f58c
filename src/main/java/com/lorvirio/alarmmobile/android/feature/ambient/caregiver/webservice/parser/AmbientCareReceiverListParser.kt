/*
 * Turns one "acr" element into an AmbientCareReceiverItem. It first reads all of the element's own
 * attributes, then walks its content up to the matching end tag. During that walk it hands "acrp"
 * to parsePermissions, "advcs" to a new AmbientDevicesListParser and each "e" to parseEvent.
 * doParseListElement is public, so the single-care-receiver reply parsers run it directly on their
 * lone "acr".
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser

import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverItem
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverPermissions
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientDeviceItem
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientEventItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a care receiver list ("acrs" of "acr"). Each care receiver's attributes are its id
 * ("id"), nickname ("nn"), photo ("ppu"), issue flags ("fi"), moving average of steps ("mas"), no
 * recent steps ("nrs"), invite status ("is"), wellness status ("iss") and last activity ("lad");
 * its children are what it shares ("acrp"), its devices ("advcs") and, in an events summary, its
 * events ("evts" of "e").
 */
class AmbientCareReceiverListParser : ArrayListParser<AmbientCareReceiverItem>() {

    override fun getListElementName() = "acr"

    public override fun doParseListElement(parser: XmlPullParser): AmbientCareReceiverItem {
        // The "acr" end tag reports this same depth, which is how the loop tells the element's own
        // end from the end tags of nested elements.
        val depth = parser.depth
        // The attributes are read while the parser is still on the "acr" start tag, because once
        // next() runs these reads would see other elements. Absent attributes take the given
        // defaults: for example, no "id" gives -1 and no "fi" gives 0.
        val id = getInteger(parser, "id", -1)
        val nickName = getString(parser, "nn", "").orEmpty()
        val photo = getString(parser, "ppu", "").orEmpty()
        val flags = getInteger(parser, "fi", 0)
        val movingAverage = getInteger(parser, "mas", 0)
        val noRecentSteps = getBoolean(parser, "nrs", false)
        val inviteStatus = getInteger(parser, "is", 0)
        val issuesStatus = getInteger(parser, "iss", 0)
        val lastActivity = getString(parser, "lad", "").orEmpty()
        val loginName = getString(parser, "lgn", "").orEmpty()
        val emailAddress = getString(parser, "eml", "").orEmpty()
        var permissions = AmbientCareReceiverPermissions()
        var devices: List<AmbientDeviceItem> = listOf()
        val events = ArrayList<AmbientEventItem>()
        // Names are matched at any depth below "acr", so each "e" is collected wherever it sits
        // and events keep document order. For an empty element the first next() lands on its end
        // tag, and the item keeps every default.
        while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == depth)) {
            parser.next()
            if (parser.eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "acrp" -> permissions = parsePermissions(parser)
                    "advcs" -> devices = AmbientDevicesListParser().parse(parser)
                    "e" -> events.add(parseEvent(parser))
                }
            }
        }
        return AmbientCareReceiverItem(
            careReceiverId = id,
            nickName = nickName,
            profilePhotoUrl = photo,
            flagIndicator = flags,
            movingAverageSteps = movingAverage,
            noRecentSteps = noRecentSteps,
            ambientCareReceiverPermissions = permissions,
            devices = devices,
            inviteStatus = inviteStatus,
            issuesStatus = issuesStatus,
            lastActivityDescription = lastActivity,
            loginName = loginName,
            emailAddress = emailAddress,
            events = events
        )
    }

    /**
     * Reads only the "acrp" start tag's attributes. A missing flag reads as false and a missing
     * text reads as an empty string.
     */
    private fun parsePermissions(parser: XmlPullParser) = AmbientCareReceiverPermissions().apply {
        dataShareAccept = getBoolean(parser, "dsa", false)
        gpsAccept = getBoolean(parser, "ga", false)
        gpsPermission = getBoolean(parser, "gp", false)
        stepsAccept = getBoolean(parser, "sa", false)
        stepsPermission = getBoolean(parser, "sp", false)
        ambientPrimaryDeviceUid = getString(parser, "pdu", "").orEmpty()
        ambientPrimaryDeviceDescription = getString(parser, "pdd", "").orEmpty()
        timeZone = getString(parser, "tz", "").orEmpty()
    }

    /**
     * A missing attribute becomes zero, so an event without coordinates reads as latitude and
     * longitude 0.0.
     */
    private fun parseEvent(parser: XmlPullParser) = AmbientEventItem(
        eventType = getInteger(parser, "t", 0),
        timestamp = getLong(parser, "ts", 0L),
        value = getInteger(parser, "v", 0),
        state = getInteger(parser, "s", 0),
        latitude = getDouble(parser, "lat", 0.0),
        longitude = getDouble(parser, "lng", 0.0),
        accuracy = getDouble(parser, "acc", 0.0)
    )
}
