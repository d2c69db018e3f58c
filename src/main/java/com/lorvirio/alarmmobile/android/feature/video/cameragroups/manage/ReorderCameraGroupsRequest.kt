/*
 * Builds the token request that sends a new camera group order to the "ReorderCameraGroups" action
 * and reads the reply with the shared camera-groups response parser.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.manage

import com.lorvirio.alarmmobile.android.feature.video.cameragroups.PostCameraGroupsResponse
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.PostCameraGroupsResponseParser
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class ReorderCameraGroupsRequest(requestId: Int, ids: Iterable<Long>) : BaseTokenRequest<PostCameraGroupsResponse>(requestId) {
    init {
        // All ids go in one "Ids" post field, built from the iterable in its own order, so the
        // field carries the display order the presenter sends.
        setPostData("Ids", StringUtils.buildLongList(ids))
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun doParseXml(parser: XmlPullParser): PostCameraGroupsResponse =
            PostCameraGroupsResponseParser().parse(parser) as PostCameraGroupsResponse

    override fun getAction() = "ReorderCameraGroups"
}
