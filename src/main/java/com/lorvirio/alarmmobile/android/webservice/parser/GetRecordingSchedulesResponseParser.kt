/*
 * Fills a GetRecordingSchedulesResponse from the "grsr" reply: the base parseResponse drives the
 * walk, each "rli" child reaching the inner-node hook becomes a RecordingsListItem appended to
 * recordingsList, and other children go to the base hook.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.GetRecordingSchedulesResponse
import com.lorvirio.alarmmobile.android.webservice.response.RecordingsListItem
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "grsr" response element: one "rli" element per schedule (attributes sid, t, rd, sd,
 * wv, en, ex), each with one "c" element per camera it records (attributes mac, ch).
 */
class GetRecordingSchedulesResponseParser : BaseResponseParser<GetRecordingSchedulesResponse>() {

    override fun doParse(parser: XmlPullParser): GetRecordingSchedulesResponse {
        val response = GetRecordingSchedulesResponse()
        parseResponse("grsr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetRecordingSchedulesResponse, parser: XmlPullParser) {
        when (nodeName) {
            "rli" -> response.recordingsList.add(parseRecordingsListItem(parser))
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }

    /**
     * Leaves the parser on the item's end tag.
     */
    private fun parseRecordingsListItem(parser: XmlPullParser): RecordingsListItem {
        // All attributes are read while still on the "rli" start tag; missing ones give 0, empty
        // text or false.
        val item = RecordingsListItem(
            scheduleId = getInteger(parser, "sid", 0),
            type = getInteger(parser, "t", 0),
            recordingDescription = getString(parser, "rd", ""),
            scheduleDescription = getString(parser, "sd", ""),
            webViewItemEnumId = getInteger(parser, "wv", 0),
            isEnabled = getBoolean(parser, "en", false),
            isException = getBoolean(parser, "ex", false),
        )
        val itemDepth = parser.depth
        // nextTag advances before each test and skips whitespace, so an item with no cameras ends
        // at once; the loop ends on the END_TAG at the item's depth.
        while (!(parser.nextTag() == XmlPullParser.END_TAG && parser.depth == itemDepth)) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "c") {
                // Cameras are kept in document order, duplicates included; a missing "ch" gives
                // channel -1.
                item.cameraList.add(
                    RecordingsListItem.RecordingCamera(getString(parser, "mac", ""), getInteger(parser, "ch", -1))
                )
            }
        }
        return item
    }
}
