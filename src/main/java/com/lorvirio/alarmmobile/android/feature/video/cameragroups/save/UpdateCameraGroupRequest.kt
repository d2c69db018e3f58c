/*
 * Request with action `UpdateCameraGroup` that posts the edited group as JSON. It parses the XML
 * reply into a `PostCameraGroupsResponse`, which the presenter reads for success, the updated
 * groups or an error message.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.save

import com.lorvirio.alarmmobile.android.feature.video.cameragroups.PostCameraGroupsResponse
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.PostCameraGroupsResponseParser
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.util.GsonWrapper

import org.xmlpull.v1.XmlPullParser

class UpdateCameraGroupRequest(requestId: Int, cameraGroup: CameraGroupItem) : BaseTokenRequest<PostCameraGroupsResponse>(requestId) {

    companion object {
        private const val ACTION = "UpdateCameraGroup"
    }

    init {
        // Serialized once at construction, so later changes to `cameraGroup` are not sent.
        setPostData("CameraGroup", GsonWrapper.gson.toJson(cameraGroup))
    }

    override fun getAction() = ACTION

    override fun doParseXml(parser: XmlPullParser): PostCameraGroupsResponse {
        return PostCameraGroupsResponseParser().parse(parser) as PostCameraGroupsResponse
    }
}
