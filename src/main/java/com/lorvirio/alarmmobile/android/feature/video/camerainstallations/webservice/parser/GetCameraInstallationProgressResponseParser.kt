package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.parser

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationProgressResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.CameraListItemParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gcipr" response element: the base response attributes, whether another device may
 * be installed ("ciad"), and one "ic" element per installing camera: identifier ("id"), name
 * ("dn"), model ("mn"), progress ("p"), finished ("f"), succeeded ("su"), status ("sm"), error
 * ("er"), and whether it may be retried ("crt") or restarted ("crs"). A "c" element after an "ic" is
 * that camera as the camera list shows it.
 */
class GetCameraInstallationProgressResponseParser : BaseResponseParser<GetCameraInstallationProgressResponse>() {

    private var lastCamera: InstallingCamera? = null

    override fun doParse(parser: XmlPullParser): GetCameraInstallationProgressResponse {
        val response = GetCameraInstallationProgressResponse()
        parseResponse("gcipr", response, parser)
        return response
    }

    override fun parseAttributes(response: GetCameraInstallationProgressResponse, parser: XmlPullParser) {
        super.parseAttributes(response, parser)
        response.canInstallAnotherDevice = getBoolean(parser, "ciad", true)
    }

    override fun parseInnerNode(nodeName: String, response: GetCameraInstallationProgressResponse, parser: XmlPullParser) {
        when (nodeName) {
            "ic" -> {
                val camera = InstallingCamera(
                    isInstallFinished = getBoolean(parser, "f", false),
                    isInstallSuccess = getBoolean(parser, "su", false),
                    progress = getInteger(parser, "p", 0),
                    deviceName = getString(parser, "dn", ""),
                    identifier = getString(parser, "id", ""),
                    modelName = getString(parser, "mn", ""),
                    statusMessage = getString(parser, "sm", ""),
                    errorMessage = getString(parser, "er", ""),
                    canRetryInstallation = getBoolean(parser, "crt", false),
                    canRestartInstallation = getBoolean(parser, "crs", false)
                )
                response.installingCameras = response.installingCameras + (camera.identifier to camera)
                lastCamera = camera
            }
            "c" -> {
                val cameraListItem = CameraListItemParser(nodeName).parse(parser)
                lastCamera?.cameraListItem = cameraListItem
            }
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}
