/*
 * Turns a GetWidgetItems XML reply into a GetWidgetItemsResponse. doParse makes an empty response
 * and passes it, with the root tag "gwir", to the inherited parseResponse. The two overrides are
 * the hooks that fill it: parseAttributes reads the panel type, and parseInnerNode sends each
 * child tag to its own list parser.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice

import com.lorvirio.alarmmobile.android.webservice.parser.GarageDoorItemListParser
import com.lorvirio.alarmmobile.android.feature.gates.webservice.parser.GateItemListParser
import com.lorvirio.alarmmobile.android.feature.lights.webservice.parser.LightItemListParser
import com.lorvirio.alarmmobile.android.feature.security.webservice.parser.ArmingStateItemListParser
import com.lorvirio.alarmmobile.android.webservice.parser.ActionSetListParser
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.LightGroupItemListParser
import com.lorvirio.alarmmobile.android.webservice.parser.LockItemListParser
import com.lorvirio.alarmmobile.android.webservice.parser.ReaderItemListParser
import com.lorvirio.alarmmobile.android.webservice.parser.ThermostatItemListParser

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class GetWidgetItemsResponseParser : BaseResponseParser<GetWidgetItemsResponse>() {
    @Throws(IOException::class, XmlPullParserException::class)
    override fun doParse(parser: XmlPullParser?): GetWidgetItemsResponse {
        val response = GetWidgetItemsResponse()
        parseResponse("gwir", response, parser)
        return response
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseInnerNode(tag: String?, response: GetWidgetItemsResponse, parser: XmlPullParser?) {
        // Each known tag replaces the whole list on the response. A repeated tag keeps only its
        // last list, and a missing tag leaves the empty list the response starts with. Unknown
        // tags go to the base parser.
        when (tag) {
            "til" -> response.thermostatList = ThermostatItemListParser().parse(parser)
            "gdil" -> response.garageDoorsList = GarageDoorItemListParser().parse(parser)
            "gail" -> response.gatesList = GateItemListParser().parse(parser)
            "lil" -> response.lightList = LightItemListParser().parse(parser)
            "lgil" -> response.lightGroupList = LightGroupItemListParser().parse(parser)
            "actns" -> response.actionSetsList = ActionSetListParser().parse(parser)
            "asil" -> response.setArmingStateList(ArmingStateItemListParser().parse(parser))
            "ril" -> response.readersList = ReaderItemListParser().parse(parser)
            "loil" -> response.locksList = LockItemListParser("loi").parse(parser)
            else -> super.parseInnerNode(tag, response, parser)
        }
    }

    override fun parseAttributes(response: GetWidgetItemsResponse, parser: XmlPullParser?) {
        // Base attributes are read first. Then "pt" sets the panel type, with 0 passed as the
        // default and the result narrowed by toInt().
        super.parseAttributes(response, parser)
        response.setPanelType(getInteger(parser, "pt", 0).toInt())
    }
}
