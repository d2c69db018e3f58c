package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.parser

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallMethodsGroupProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallationModeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.LinkInfo
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PreInstallationStep
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.VideoDeviceTypeEnum
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * One camera model ("cm"): model name ("mn"), image ("iu"), whether it can be installed ("ci") and
 * why not ("cir"), camera type ("ct"), video device type ("vdt") and whether the customer had one
 * connected before ("hpc"). Its install methods are "img" elements (method "im", enabled "ime", LED
 * description "ld" and image "liu"); its pre-installation steps are "pis" elements (title "t",
 * body "b", image "il", link text "lt" and URL "lu", web view item "wvi").
 */
class CameraModelParser : BaseParser<CameraModel>() {

    override fun doParse(parser: XmlPullParser): CameraModel {
        val cameraModel = CameraModel()
        val installMethods = mutableListOf<InstallMethodsGroupProperties>()
        val preInstallationSteps = mutableListOf<PreInstallationStep>()

        // Ends on the end tag at the depth the element started on; child lists are walked through,
        // so their items are matched by name.
        val depth = parser.depth
        var eventType = parser.eventType
        while (!(eventType == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    ELEMENT_NAME -> parseAttributes(cameraModel, parser)
                    "img" -> installMethods.add(
                        InstallMethodsGroupProperties(
                            installMethodValue = getInteger(parser, "im", InstallationModeEnum.VPN_MODE.value),
                            isInstallMethodEnabled = getBoolean(parser, "ime", false),
                            ledDescription = getString(parser, "ld", ""),
                            ledInstructionImageUrl = getString(parser, "liu", "")
                        )
                    )
                    "pis" -> preInstallationSteps.add(
                        PreInstallationStep(
                            title = getString(parser, "t", ""),
                            body = getString(parser, "b", ""),
                            imageLocation = getString(parser, "il", ""),
                            linkInfo = LinkInfo(getString(parser, "lt", ""), getString(parser, "lu", "")),
                            webViewItem = WebViewItemEnum.fromInt(getInteger(parser, "wvi", WebViewItemEnum.NOT_SET.value))
                        )
                    )
                }
            }
            parser.nextTag()
            eventType = parser.eventType
        }

        cameraModel.installMethodGroup = installMethods
        cameraModel.preInstallationSteps = preInstallationSteps
        return cameraModel
    }

    private fun parseAttributes(cameraModel: CameraModel, parser: XmlPullParser) {
        cameraModel.modelName = getString(parser, "mn", "")
        cameraModel.imageUrl = getString(parser, "iu", "")
        cameraModel.canInstall = getBoolean(parser, "ci", false)
        cameraModel.cantInstallReason = getString(parser, "cir", null)
        cameraModel.cameraType = CameraTypeEnum.fromInt(getInteger(parser, "ct", CameraTypeEnum.ADC.value))
        cameraModel.videoDeviceTypeEnum =
            VideoDeviceTypeEnum.fromInt(getInteger(parser, "vdt", VideoDeviceTypeEnum.CAMERA.value))
        cameraModel.hasPreviouslyConnected = getBoolean(parser, "hpc", false)
    }

    companion object {
        const val ELEMENT_NAME = "cm"
    }
}
