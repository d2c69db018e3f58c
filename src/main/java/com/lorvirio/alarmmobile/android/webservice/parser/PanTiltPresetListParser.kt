package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.PanTiltPreset
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * A camera's pan/tilt presets ("ptpi"): each "pi" names one preset ("n") and tells whether it is an
 * enhanced-mode preset ("ie").
 */
class PanTiltPresetListParser : ArrayListParser<PanTiltPreset>() {

    override fun getListElementName(): String = "pi"

    override fun doParseListElement(parser: XmlPullParser): PanTiltPreset {
        val preset = PanTiltPreset()
        preset.setMainText(getString(parser, "n", ""))
        preset.isEnhancedPreset = getBoolean(parser, "ie", true)
        return preset
    }
}
