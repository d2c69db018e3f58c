/*
 * Turns one thermostat element of a web service reply into a ThermostatItem. doParse expects the
 * parser to be on the thermostat's start tag. parseAttributes reads the whole state from that tag
 * first. A loop then walks the descendants and dispatches on tag name until the matching end tag.
 * Wrapper lists are stepped into rather than skipped, so their items are met deeper down.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.FanMode
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.PeakProtectSubscriptionStatusEnum
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.parser.ThermostatEventTransparencyItemParser
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one thermostat ("t"): its state from the attributes, and from its children the events
 * that changed it ("etl", items "eti") and its fan modes with their durations ("fml", items "fm"
 * with "m" mode and "d" duration), and its smart schedule presets ("spl", items "sp" with "t" setpoint
 * type, "h" heat and "c" cool setpoints and "rts" the paired sensors). Id lists are ";"-separated
 * attributes.
 */
class ThermostatItemParser : BaseParser<ThermostatItem>() {

    override fun doParse(parser: XmlPullParser): ThermostatItem {
        val item = ThermostatItem()
        parseAttributes(item, parser)

        // This is the depth of the thermostat's own start tag. Its end tag reports the same depth,
        // while every child's end tag reports a deeper one, so this value marks where the element
        // ends.
        val depth = parser.depth
        while (true) {
            val event = parser.next()
            // Returning on END_DOCUMENT too means a cut-off reply ends the loop, with the item
            // holding whatever was read so far.
            if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && parser.depth == depth)) {
                return item
            }
            if (event != XmlPullParser.START_TAG) {
                continue
            }
            // Only the wrapper lists fall through without a skip. Any other element is skipped
            // with its subtree, so a nested tag that happens to be named "fm" or "sp" is not read
            // as an item.
            when (parser.name) {
                "eti" -> item.eventTransparencyList.add(ThermostatEventTransparencyItemParser("eti").parse(parser))
                "fm" -> {
                    // Mode and duration come from the "fm" start tag's attributes, each 0 when
                    // absent, before the element is skipped.
                    item.supportedFanModeAndDurationList.add(FanMode(getInteger(parser, "m", 0), getInteger(parser, "d", 0)))
                    skipElement(parser)
                }
                "sp" -> {
                    // Presets are keyed by setpoint type, so a second "sp" with the same type
                    // replaces the first; a missing type is stored under 0.
                    val setpointType = getInteger(parser, "t", 0)
                    item.setpointPresets[setpointType] = ThermostatItem.SetpointPreset(
                        parser.getAttributeValue(null, "h")?.toDoubleOrNull(),
                        parser.getAttributeValue(null, "c")?.toDoubleOrNull(),
                        ThermostatItem.parseIds(getString(parser, "rts", ""))
                    )
                    skipElement(parser)
                }
                "etl", "fml", "spl" -> Unit
                else -> skipElement(parser)
            }
        }
    }

    /**
     * Reads the attributes of the start tag, so it has to run while the parser still sits on that
     * tag.
     */
    private fun parseAttributes(item: ThermostatItem, parser: XmlPullParser) {
        with(item) {
            id = getInteger(parser, "id", 0)
            customerId = getInteger(parser, "cid", 0)
            thermostatName = getString(parser, "n", "")
            updateCommandWasSent = getBoolean(parser, "ucws", false)
            temperatureMode = getInteger(parser, "tm", 0)
            programmingMode = getInteger(parser, "pm", 0)
            heaterSetBack = getDouble(parser, "hsb", 0.0)
            acSetBack = getDouble(parser, "asb", 0.0)
            setpointStepValue = getDouble(parser, "ssv", 1.0)
            autoSetpointBuffer = getDouble(parser, "asbf", 0.0)
            minValidHeatTemp = getInteger(parser, "minh", 0)
            maxValidHeatTemp = getInteger(parser, "maxh", 0)
            minValidCoolTemp = getInteger(parser, "minc", 0)
            maxValidCoolTemp = getInteger(parser, "maxc", 0)
            currentTemperature = getDouble(parser, "ct", 0.0)
            // This must follow the read of "ct", because with no "fat" attribute the forwarding
            // temperature copies the current one. For example, ct="21.5" with no fat gives 21.5
            // for both.
            forwardingAmbientTemperature = getDouble(parser, "fat", currentTemperature)
            currentTemperatureDate = getString(parser, "ctd", "")
            tempUnits = getInteger(parser, "tu", 1)
            humidityDisplayValue = getInteger(parser, "hdv", -1)
            setHumidityDisplayValueSupported(getBoolean(parser, "hdvs", false))
            currentFanMode = getInteger(parser, "cfm", 0)
            supportsFanMode = getBoolean(parser, "sfm", false)
            // The ";"-separated id attributes go through ThermostatItem.parseIds, and an absent
            // attribute is passed on as an empty string.
            supportedModesList = ThermostatItem.parseIds(getString(parser, "sml", ""))
            supportedFanModesList = ThermostatItem.parseIds(getString(parser, "sfml", ""))
            supportsSchedules = getBoolean(parser, "ss", false)
            supportsHvacAnalytics = getBoolean(parser, "sha", false)
            needsSetup = getBoolean(parser, "ns", false)
            thirdPartySettingsUrl = getString(parser, "tpsu", "")
            thirdPartySettingsUrlDesc = getString(parser, "tpsud", "")
            peakProtectSubscriptionStatusEnum = PeakProtectSubscriptionStatusEnum.fromInt(getInteger(parser, "ppss", 0))
            eligibleRemoteTemperatureSensorIdsList = ThermostatItem.parseIds(getString(parser, "erts", ""))
            setSelectedRemoteTemperatureSensorIds(getString(parser, "srts", ""))
            remoteTemperatureEnableStatus = getInteger(parser, "rtes", 0)
            setSupportsRemoteTempSensorPairing(getBoolean(parser, "srtsp", false))
            setSupportsThirdPartySettings(getBoolean(parser, "stps", false))
            setSupportsAdvancedConfiguration(getBoolean(parser, "sac", false))
            setSupportsCustomSetpointInSchedules(getBoolean(parser, "scsis", false))
        }
    }
}
