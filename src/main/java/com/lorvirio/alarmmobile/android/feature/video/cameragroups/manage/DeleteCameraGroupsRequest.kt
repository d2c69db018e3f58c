/*
 * Builds the web-service request that deletes camera groups for a customer. The ids go into the
 * post data under the key "Ids", the action name is "DeleteCameraGroups", and the XML reply is
 * read by the same parser used for posting camera groups.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.manage

import com.lorvirio.alarmmobile.android.feature.video.cameragroups.PostCameraGroupsResponse
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.PostCameraGroupsResponseParser
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class DeleteCameraGroupsRequest(
    customerId: Int,
    ids: Iterable<Long>
) : BaseTokenRequest<PostCameraGroupsResponse>(customerId) {

    init {
        // Runs during construction, so the post data is in place before the request can be queued.
        val idList = StringUtils.buildLongList(ids)
        setPostData("Ids", idList)
    }

    override fun getAction(): String {
        return "DeleteCameraGroups"
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun doParseXml(parser: XmlPullParser): PostCameraGroupsResponse {
        return PostCameraGroupsResponseParser().parse(parser)
    }
}
