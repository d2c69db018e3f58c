/*
 * Asks for the installation progress of the listed cameras and parses the XML reply into
 * per-camera progress.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.parser.GetCameraInstallationProgressResponseParser
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationProgressResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks how far the installation of the given cameras (comma-separated identifiers) has come.
 */
class GetCameraInstallationProgressRequest(
    customerId: Int,
    identifiers: List<String>
) : BaseTokenRequest<GetCameraInstallationProgressResponse>(customerId) {

    init {
        // Identifiers are joined with commas: ["a1", "b2"] posts "a1,b2", and an empty list posts
        // an empty string.
        setPostData("Identifiers", identifiers.joinToString(","))
    }

    override fun getAction(): String = "GetCameraInstallationProgress"

    override fun doParseXml(parser: XmlPullParser): GetCameraInstallationProgressResponse {
        // A new parser is created for each reply because the parser remembers the last "ic"
        // camera, so it can attach the next "c" element to it.
        return GetCameraInstallationProgressResponseParser().parse(parser)
    }
}
