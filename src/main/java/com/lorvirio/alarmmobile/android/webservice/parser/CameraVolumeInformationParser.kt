/*
 * Reads a camera's default volume, parsed as a double and stored as a float; a missing value gives
 * 0.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.CameraVolumeInformation
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * A camera's default upstream audio volume ("duav", value "dv").
 */
class CameraVolumeInformationParser : BaseParser<CameraVolumeInformation>() {

    override fun doParse(parser: XmlPullParser): CameraVolumeInformation =
        CameraVolumeInformation(getDouble(parser, "dv", 0.0).toFloat())
}
