/*
 * Maps one XML node name from a device setting response to the parser for that kind of setting
 * list, and stores the parsed list on the matching field of DeviceSettingResponse. Each call
 * builds a fresh list parser and hands it the same XmlPullParser the caller is reading. The
 * Boolean result reports whether the name was recognised.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.parser.BottomButtonGroupListParser
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.parser.BottomButtonSettingListParser
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.parser.TemplateSettingGroupListParser
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.DeviceSettingResponse

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object DeviceSettingResponseParserHelper {

    // Returns true when the node name is a known setting list and was parsed into the response.
    @JvmStatic
    @Throws(IOException::class, XmlPullParserException::class)
    fun attemptToParseNode(
        name: String,
        response: DeviceSettingResponse,
        parser: XmlPullParser
    ): Boolean {
        // Two pairs of names share a field: msgl and tsgl both set settingGroups, and tbsl and
        // tibsl both set textSettings. When both names of a pair appear in one response, the list
        // parsed later replaces the earlier one.
        when (name) {
            "bsgl" -> {
                val bottomButtonGroupListParser = BottomButtonGroupListParser()
                response.bottomButtonGroups = bottomButtonGroupListParser.parse(parser)
            }
            "bbsl" -> {
                val bottomButtonSettingsListParser = BottomButtonSettingListParser()
                response.bottomButtonSettings = bottomButtonSettingsListParser.parse(parser)
            }
            "dpsl" -> {
                val datePickerSettingsListParser = DatePickerSettingListParser()
                response.datePickerSettings = datePickerSettingsListParser.parse(parser)
            }
            "dsl" -> {
                val dropdownSettingListParser = DropdownSettingListParser()
                response.dropdownSettings = dropdownSettingListParser.parse(parser)
            }
            "tgsl" -> {
                // The generic BaseSettingListParser is reused for toggle, photo, informative text
                // and web view lists, told apart only by the string passed to its constructor;
                // TextSettingListParser is configured the same way for its two names.
                val baseSettingListParser = BaseSettingListParser("tgs")
                response.toggleSettings = baseSettingListParser.parse(parser)
            }
            "pusl" -> {
                val baseSettingListParser = BaseSettingListParser("pus")
                response.photoSettings = baseSettingListParser.parse(parser)
            }
            "msgl" -> {
                val settingGroupsListParser = SettingGroupsListParser()
                response.settingGroups = settingGroupsListParser.parse(parser)
            }
            "isl" -> {
                val baseSettingListParser = BaseSettingListParser("is")
                response.informativeTextSettings = baseSettingListParser.parse(parser)
            }
            "ssl" -> {
                val sliderSettingListParser = SliderSettingListParser()
                response.sliderSettings = sliderSettingListParser.parse(parser)
            }
            "tsgl" -> {
                val templateSettingGroupListParser = TemplateSettingGroupListParser()
                response.settingGroups = templateSettingGroupListParser.parse(parser)
            }
            "tbsl" -> {
                val textSettingListParser = TextSettingListParser("tbs")
                response.textSettings = textSettingListParser.parse(parser)
            }
            "wvsl" -> {
                val baseSettingListParser = BaseSettingListParser("wvs")
                response.webViewSettings = baseSettingListParser.parse(parser)
            }
            "tibsl" -> {
                val textSettingListParser = TextSettingListParser("tibs")
                response.textSettings = textSettingListParser.parse(parser)
            }
            else -> return false
        }
        // Reached only after a branch has assigned a field; for an unknown name this method leaves
        // both the response and the parser untouched.
        return true
    }
}
