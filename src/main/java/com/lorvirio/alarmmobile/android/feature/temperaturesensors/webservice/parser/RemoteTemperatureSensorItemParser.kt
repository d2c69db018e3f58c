/*
 * Builds one RemoteTemperatureSensorItem from the attributes of the current XML element; each
 * attribute that is missing falls back to a fixed default.
 */
package com.lorvirio.alarmmobile.android.feature.temperaturesensors.webservice.parser

import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one remote temperature sensor ("rts") from its attributes.
 */
class RemoteTemperatureSensorItemParser : BaseParser<RemoteTemperatureSensorItem>() {

    override fun doParse(parser: XmlPullParser): RemoteTemperatureSensorItem {
        // Ids and humidity default to 0, the description to empty text, every flag to false, the
        // current temperature to -1.0 and the step to 1.0. For example, an "rts" carrying only
        // id="5" gives device 5, unpaired, with a step of 1.0 and hasRealValue false.
        return RemoteTemperatureSensorItem(
            deviceId = getInteger(parser, "id", 0),
            description = getString(parser, "d", ""),
            isPaired = getBoolean(parser, "ip", false),
            pairedDeviceId = getInteger(parser, "pdid", 0),
            isInMalfunction = getBoolean(parser, "malf", false),
            currentTempConverted = getDouble(parser, "ctc", -1.0),
            stepValue = getDouble(parser, "sv", 1.0),
            isTemperatureOutsideOfThreshold = getBoolean(parser, "tot", false),
            updateCommandWasSent = getBoolean(parser, "ucws", false),
            hasRealValue = getBoolean(parser, "hrv", false),
            supportsHumidityDisplay = getBoolean(parser, "shd", false),
            humidity = getInteger(parser, "h", 0)
        )
    }
}
