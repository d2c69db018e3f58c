package com.lorvirio.alarmmobile.android.feature.video.cameragroups

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.CameraGroupListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the reply ("pcgr") to a camera group change: the base response attributes and the groups
 * ("CameraGroups") as the camera list carries them.
 */
class PostCameraGroupsResponseParser : BaseResponseParser<PostCameraGroupsResponse>() {

    override fun doParse(parser: XmlPullParser): PostCameraGroupsResponse {
        val response = PostCameraGroupsResponse()
        parseResponse("pcgr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: PostCameraGroupsResponse, parser: XmlPullParser) {
        when (nodeName) {
            "CameraGroups" -> response.cameraGroups = CameraGroupListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
