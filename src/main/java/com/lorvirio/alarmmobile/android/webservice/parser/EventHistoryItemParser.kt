/*
 * Turns one event history element into an EventHistoryItem: doParse reads every attribute from the
 * opening tag, then walks the element's child tags up to its own end tag, handing an "adei" child
 * to AssociateDeviceEventInfoParser. Eighteen values, ending with the associate-device info, go to
 * the constructor, and six more are set on the built item afterwards.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.AssociateDeviceEventInfo
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one event history element: the event's fields are its attributes, and an "adei" child
 * holds its associate-device info.
 */
class EventHistoryItemParser : BaseParser<EventHistoryItem>() {

    override fun doParse(parser: XmlPullParser): EventHistoryItem {
        // Attributes are read while the parser is still on the opening tag.
        val eventDate = getString(parser, "ed", null)
        val eventTypeId = getInteger(parser, "eti", 0)
        val eventSource = getString(parser, "es", null)
        val eventDescription = getString(parser, "edesc", null)
        val deviceId = getInteger(parser, "did", 0)
        val deviceType = getInteger(parser, "dt", 0)
        val deviceDescription = getString(parser, "dd", null)
        // A semicolon list of integers; blank or non-numeric entries are dropped, so "3; 7;x"
        // gives [3, 7], while a missing attribute leaves null rather than an empty list.
        val deviceRoleValues = getString(parser, "drv", null)
            ?.split(";")?.mapNotNull { it.trim().toIntOrNull() }
        val eventComment = getString(parser, "ec", null)
        val videoStreamType = getInteger(parser, "vst", 0)
        val videoStreamLink = getString(parser, "vsl", null)
        val eventId = getLong(parser, "eid", 0)
        val commandStatus = getInteger(parser, "ccs", 0)
        val thumbnailUrl = getString(parser, "tu", null)
        val thumbnailTimestamp = getString(parser, "tt", null)
        val classificationType = getInteger(parser, "ovc", 0)
        val customIcon = getInteger(parser, "ci", 0)
        // Without "cid" the event's correlated id is its own event id.
        val correlatedId = getLong(parser, "cid", eventId)
        val isDeleted = getBoolean(parser, "del", false)
        // Parsed like the role values, but a missing attribute yields an empty array, never null.
        val uploadedFrames = getString(parser, "uf", null)
            ?.split(";")?.mapNotNull { it.trim().toIntOrNull() }?.toIntArray() ?: IntArray(0)
        val eventSubtype = getInteger(parser, "est", 0)
        val svrId = getInteger(parser, "sid", 0)
        val cameraId = getInteger(parser, "cam", 0)

        // Stays empty when no "adei" child appears; with several, the last one read wins.
        var associateDeviceEventInfo = AssociateDeviceEventInfo()
        // A start tag and its matching end tag share this depth, so the loop ends on the item's
        // own end tag, where the parser is left; an empty element ends it at the first nextTag.
        val outerDepth = parser.depth
        parser.nextTag()
        while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == outerDepth)) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "adei") {
                associateDeviceEventInfo = AssociateDeviceEventInfoParser().parse(parser)
            }
            parser.nextTag()
        }

        return EventHistoryItem(eventDate, eventTypeId, eventSource, eventDescription, deviceId, deviceType,
            deviceDescription, deviceRoleValues, eventComment, videoStreamType, videoStreamLink, eventId,
            commandStatus, thumbnailUrl, thumbnailTimestamp, classificationType, customIcon, associateDeviceEventInfo).also {
            it.correlatedId = correlatedId
            it.isDeleted = isDeleted
            it.uploadedFrames = uploadedFrames
            it.eventSubtype = eventSubtype
            it.svrId = svrId
            it.cameraId = cameraId
        }
    }
}
