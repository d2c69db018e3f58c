package com.lorvirio.alarmmobile.android.feature.video.webservice.parser

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.CameraCalibrationInfo
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * A camera's calibration state ("cci"): whether it can be calibrated ("ccc") and when it last was
 * ("lcd", a GMT XML date; empty when never).
 */
class CameraCalibrationInfoParser : BaseParser<CameraCalibrationInfo>() {

    override fun doParse(parser: XmlPullParser): CameraCalibrationInfo {
        val info = CameraCalibrationInfo(getBoolean(parser, "ccc", false))
        info.setLastCalibrationDate(getString(parser, "lcd", ""))
        return info
    }
}
