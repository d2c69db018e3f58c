/*
 * Reads one thermostat event transparency item from XML into a ThermostatEventTransparencyItem.
 * doParse walks tags from the item's start tag until the matching end tag. Attributes on the
 * element named by listElementName fill in the type, device, icon, texts and confirmation flags. A
 * nested "cmoo" element is handed to IntegerListParser to build the opt-out list. Any missing
 * attribute takes the fallback given to the getter.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.parser

import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyTypeEnum
import com.lorvirio.alarmmobile.android.webservice.parser.IntegerListParser
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum
import org.xmlpull.v1.XmlPullParser

class ThermostatEventTransparencyItemParser(private val listElementName: String) :
    BaseParser<ThermostatEventTransparencyItem>() {

    override fun doParse(parser: XmlPullParser): ThermostatEventTransparencyItem {
        val result = ThermostatEventTransparencyItem()

        // The parser is taken to sit on the item's start tag, so this is that element's depth.
        // Only an end tag at this same depth ends the loop, so deeper end tags such as those
        // inside cmoo do not stop it.
        val depth = parser.depth

        while (true) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    // Any other tag name is passed over by nextTag without being read.
                    when (parser.name) {
                        listElementName -> {
                            parseAttributes(
                                result,
                                parser
                            )
                        }
                        "cmoo" -> {
                            // The cmoo subtree goes to IntegerListParser, keyed on cmooi, and the
                            // resulting list replaces whatever was there.
                            result.confirmModeOptOuts =
                                IntegerListParser("cmooi").parse(parser)
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.depth == depth) {
                        return result
                    }
                }
            }
            parser.nextTag()
        }
    }

    protected fun parseAttributes(
        eventTransparencyItem: ThermostatEventTransparencyItem,
        parser: XmlPullParser?
    ) {
        // With a null parser the item keeps all its current values.
        if (parser == null) return

        // A missing "ett" gives Unknown's value, which fromInt then turns back into Unknown.
        var parsedValueInteger = getInteger(
            parser,
            "ett",
            ThermostatEventTransparencyTypeEnum.Unknown.value
        )
        eventTransparencyItem.eventTransparancyType =
            ThermostatEventTransparencyTypeEnum.fromInt(parsedValueInteger)

        // A missing "did" leaves deviceId at -1.
        parsedValueInteger = getInteger(parser, "did", -1)
        eventTransparencyItem.deviceId = parsedValueInteger

        // A missing "icn" gives NOT_SET, which ThermostatEventTransparencyIcon.getTint tints
        // green.
        parsedValueInteger =
            getInteger(parser, "icn", BackendImagesEnum.NOT_SET.value)
        eventTransparencyItem.icon = BackendImagesEnum.fromInt(parsedValueInteger)

        // All three text fields default to empty strings when their attributes are absent.
        var parsedValueString =
            getString(parser, "sdecs", "")
        eventTransparencyItem.shortEventDescriptionText = parsedValueString

        parsedValueString =
            getString(parser, "edesc", "")
        eventTransparencyItem.eventDescriptionText = parsedValueString

        parsedValueString =
            getString(parser, "ooc", "")
        eventTransparencyItem.optOutConfirmationText = parsedValueString

        // Both setpoint confirmation flags default to false when their attributes are absent.
        val parsedValueBoolean =
            getBoolean(parser, "csua", false)
        eventTransparencyItem.confirmationSetpointUpAction = parsedValueBoolean

        eventTransparencyItem.confirmationSetpointDownAction =
            getBoolean(parser, "csda", false)
    }
}
