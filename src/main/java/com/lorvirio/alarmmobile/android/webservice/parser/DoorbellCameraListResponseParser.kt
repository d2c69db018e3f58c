/*
 * Turns the doorbell list reply into a GetDoorbellCameraListResponse: doParse creates an empty
 * response and hands it, with the element name "dclr", to the base parseResponse, and the two
 * overrides below extend the base hooks it uses.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the doorbell list reply ("dclr"): the doorbells ("cl"), the recovery information ("dri") and,
 * as attributes, this device's doorbell notification state.
 */
class DoorbellCameraListResponseParser : BaseResponseParser<GetDoorbellCameraListResponse>() {

    override fun doParse(parser: XmlPullParser): GetDoorbellCameraListResponse {
        val response = GetDoorbellCameraListResponse()
        parseResponse("dclr", response, parser)
        return response
    }

    override fun parseAttributes(response: GetDoorbellCameraListResponse, parser: XmlPullParser) {
        // The base attributes are read first; each of the three flags below is false when its
        // attribute is absent.
        super.parseAttributes(response, parser)
        response.isSubscribedToPushNotifications = getBoolean(parser, "stpn", false)
        response.isPushNotificationsPaused = getBoolean(parser, "pnp", false)
        response.isHasDoorbellNotificationsSetupForThisMobileDevice = getBoolean(parser, "hdns", false)
    }

    override fun parseInnerNode(nodeName: String, response: GetDoorbellCameraListResponse, parser: XmlPullParser) {
        // Each known child gets a fresh parser; any name other than "cl" or "dri" falls back to
        // the base handling.
        when (nodeName) {
            "cl" -> response.doorbellCameraList = CameraListItemListParser().parse(parser)
            "dri" -> response.doorbellRecoveryInfo = DoorbellRecoveryInfoParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
