/*
 * Turns each "ss" element into a SliderSetting through one reusable BaseSettingParser. It reads
 * the attributes common to all settings, then the slider ones.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.SliderSetting
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the slider settings ("ss" elements): range "min"/"max" in steps of "step", the images
 * "mli"/"mri" and texts "mit"/"mat" at its ends, whether the value "csv" and tick marks "ctm" show.
 */
class SliderSettingListParser : ArrayListParser<SliderSetting>() {

    /**
     * Created once per list parser and used for every "ss" element. createSettingItem returns a
     * new SliderSetting on each call.
     */
    private val itemParser = object : BaseSettingParser<SliderSetting>() {
        override fun createSettingItem() = SliderSetting()

        override fun parseAttributes(setting: SliderSetting, parser: XmlPullParser) {
            // The common attributes are read first, and the slider-only values below are set after
            // them.
            super.parseAttributes(setting, parser)
            setting.minValue = getInteger(parser, "min", 0)
            setting.maxValue = getInteger(parser, "max", 0)
            // An absent step gives 1, while absent min and max both give 0.
            setting.step = getInteger(parser, "step", 1)
            // An absent mli leaves the image null. A present but non-numeric value such as "x"
            // falls back to BackendImagesEnum.fromInt(0). The same holds for mri.
            setting.minLeftImage = parser.getAttributeValue(null, "mli")?.let { BackendImagesEnum.fromInt(it.toIntOrNull() ?: 0) }
            setting.maxRightImage = parser.getAttributeValue(null, "mri")?.let { BackendImagesEnum.fromInt(it.toIntOrNull() ?: 0) }
            setting.minValueTextToShow = getString(parser, "mit", null)
            setting.maxValueTextToShow = getString(parser, "mat", null)
            setting.canShowValue = getBoolean(parser, "csv", false)
            setting.canShowTickMarks = getBoolean(parser, "ctm", false)
        }
    }

    override fun getListElementName(): String = "ss"

    override fun doParseListElement(parser: XmlPullParser): SliderSetting = itemParser.parse(parser)
}
