/*
 * Builds one WaterIssueItem from the attributes of the current XML element. doParse creates an
 * empty item and parseAttributes fills it from the description, detection times, icon code and
 * trouble condition type.
 */
package com.lorvirio.alarmmobile.android.feature.water.webservice.parser

import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterIssueItem
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum

import org.xmlpull.v1.XmlPullParser

/**
 * The WaterIssueItemParser parses a water issue item from XML
 */
class WaterIssueItemParser : BaseParser<WaterIssueItem>() {
    override fun doParse(parser: XmlPullParser) : WaterIssueItem {
        val response = WaterIssueItem()
        parseAttributes(response, parser)
        return response
    }

    protected fun parseAttributes(response: WaterIssueItem, parser: XmlPullParser) {


        with(response) {
            issueDescription = getString(parser, "ides", "")
            // The detection start and end stay raw strings here and are not parsed into dates.
            detectedStart = getString(parser, "ds", "")
            detectedEnd = getString(parser, "de", "")
            // A missing "icn" falls back to NOT_SET's numeric value, which fromInt then maps back
            // to an enum.
            icon = BackendImagesEnum.fromInt(
                    getInteger(parser, "icn", BackendImagesEnum.NOT_SET.value).toInt())
            // -1 is the fallback when "tct" is absent.
            troubleConditionType = getInteger(parser, "tct", -1).toInt()
        }
    }
}
