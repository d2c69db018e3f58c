/*
 * Turns the XML reply to the controllers request into a GetAudioControllersResponse.
 * parseInnerNode takes the "acl" child and leaves every other node to the base parser, and
 * parseControllers reads that list with one flat scan. The scan attaches each "z", "s" and "f"
 * element to the most recent "ac" seen, so element order in the XML decides ownership. Each zone,
 * source and favorite gets its controller's id copied in.
 */
package com.lorvirio.alarmmobile.android.feature.audio.webservice.parser

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioFavoriteItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gacr" reply. Its "acl" element lists the controllers ("ac": "id", "n" name, "sies"
 * shown in scenes), each holding its zones ("z"), sources ("s") and favorites ("f").
 */
class GetAudioControllersResponseParser : BaseResponseParser<GetAudioControllersResponse>() {

    override fun doParse(parser: XmlPullParser): GetAudioControllersResponse {
        val response = GetAudioControllersResponse()
        parseResponse("gacr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetAudioControllersResponse, parser: XmlPullParser) {
        when (nodeName) {
            "acl" -> response.audioControllersList = parseControllers(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }

    /**
     * Reads an "acl" element (here or in the dashboard reply) into its controllers.
     */
    fun parseControllers(parser: XmlPullParser): ArrayList<AudioControllerItem> {
        val controllers = ArrayList<AudioControllerItem>()
        // This is the depth of the "acl" start tag. The loop stops only at the end tag of this
        // same depth, so end tags of nested controllers or zones don't end it.
        val depth = parser.depth
        // This is the controller that later zones, sources and favorites attach to. While it is
        // null, before the first "ac", those elements are dropped.
        var controller: AudioControllerItem? = null
        while (true) {
            val event = parser.next()
            // END_DOCUMENT also returns the list, so a cut-off reply yields the controllers read
            // so far rather than looping forever.
            if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && parser.depth == depth)) {
                return controllers
            }
            // Text and inner end tags are skipped, since every value sits in start-tag attributes.
            if (event != XmlPullParser.START_TAG) {
                continue
            }
            // Element names other than these four are ignored.
            when (parser.name) {
                "ac" -> {
                    controller = AudioControllerItem(
                        id = getInteger(parser, "id", 0),
                        name = getString(parser, "n", ""),
                        showInEditScenes = getBoolean(parser, "sies", false)
                    )
                    // The controller is added at once, so the list keeps XML order and later child
                    // elements fill the same object in place.
                    controllers.add(controller)
                }
                "z" -> controller?.zones?.add(parseZone(parser, controller.id))
                "s" -> controller?.sources?.add(parseSource(parser, controller.id))
                "f" -> controller?.favorites?.add(parseFavorite(parser, controller.id))
            }
        }
    }

    /**
     * Missing attributes fall back to 0 for numbers, "" for strings and false for flags.
     */
    private fun parseZone(parser: XmlPullParser, controllerId: Int) = AudioZoneItem(
        deviceId = getInteger(parser, "id", 0),
        controllerDeviceId = controllerId,
        name = getString(parser, "n", ""),
        isPowered = getBoolean(parser, "p", false),
        isMuted = getBoolean(parser, "m", false),
        volume = getInteger(parser, "v", 0),
        isVolumeFixed = getBoolean(parser, "vf", false),
        remoteSourceId = getString(parser, "rsid", ""),
        isInMalfunction = getBoolean(parser, "malf", false),
        turnOnVolume = getInteger(parser, "tov", 0)
    )

    /**
     * Unlike zones, creator and image URL default to null rather than "", and the play state
     * defaults to 2, not 0.
     */
    private fun parseSource(parser: XmlPullParser, controllerId: Int) = AudioSourceItem(
        controllerDeviceId = controllerId,
        remoteSourceId = getString(parser, "rsid", ""),
        uniqueId = getString(parser, "uid", ""),
        name = getString(parser, "n", ""),
        contentCreator = getString(parser, "cc", null),
        imageUrl = getString(parser, "iu", null),
        playStateValue = getInteger(parser, "ps", 2),
        connectionTypeValue = getInteger(parser, "ct", 0),
        isControllable = getBoolean(parser, "ic", false),
        pauseSupported = getBoolean(parser, "cp", false),
        stopSupported = getBoolean(parser, "cs", false),
        playMultipleSupported = getBoolean(parser, "spm", false),
        roomsScreenSupported = getBoolean(parser, "srs", false)
    )

    /**
     * As with sources, a missing creator or image URL stays null.
     */
    private fun parseFavorite(parser: XmlPullParser, controllerId: Int) = AudioFavoriteItem(
        controllerDeviceId = controllerId,
        remoteFavoriteId = getString(parser, "rfid", ""),
        name = getString(parser, "n", ""),
        contentCreator = getString(parser, "cc", null),
        imageUrl = getString(parser, "iu", null),
        controllerLevelFavorite = getBoolean(parser, "clf", false)
    )
}
