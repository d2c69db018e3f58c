package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.parser

import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageSensorCameraItem
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one image sensor ("isc"): "did" its id, "dd" its name, "spi" whether it can peek in.
 */
class ImageSensorCameraItemParser : BaseParser<ImageSensorCameraItem>() {

    override fun doParse(parser: XmlPullParser): ImageSensorCameraItem = ImageSensorCameraItem(
        deviceId = getInteger(parser, "did", 0),
        deviceDescription = getString(parser, "dd", ""),
        supportsPeekIn = getBoolean(parser, "spi", false)
    )
}
