/*
 * Turns each "advc" element into an AmbientDeviceItem. Attributes are read first, while the parser
 * is on the start tag. The loop then walks to the matching end tag, taking the location tile and
 * the known properties from the children.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientFeatureTypeEnum
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientLocationTileItem
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.businessonject.AmbientDevicePropertyEnum
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientDevicePropertyItem
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientDeviceItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a device list ("advcs" of "advc"): the IMEI ("imei"), type ("t") and features ("f",
 * ";"-separated numbers) of each device, its location tile ("lti") and properties ("dps" of "dp":
 * name "n", value "v").
 */
class AmbientDevicesListParser : ArrayListParser<AmbientDeviceItem>() {

    override fun getListElementName() = "advc"

    override fun doParseListElement(parser: XmlPullParser): AmbientDeviceItem {
        val depth = parser.depth
        val imei = getString(parser, "imei", "")
        val type = getInteger(parser, "t", 0)
        // Splits on ";" and trims each part, keeping only numbers that fromInt maps to a feature.
        // For example, "1; 3;x;" keeps 1 and 3, while an empty or absent "f" gives an empty list.
        val features = getString(parser, "f", "").orEmpty().split(";")
            .mapNotNull { it.trim().toIntOrNull()?.let(AmbientFeatureTypeEnum::fromInt) }
        var locationTileItem = AmbientLocationTileItem()
        val properties = ArrayList<AmbientDevicePropertyItem>()
        while (!(parser.eventType == XmlPullParser.END_TAG && parser.depth == depth)) {
            parser.next()
            // Only direct children and "dp" elements exactly two levels down, which are the
            // entries under "dps", are handled. An "lti" nested deeper, or a "dp" at any other
            // depth, is ignored.
            if (parser.eventType == XmlPullParser.START_TAG &&
                (parser.depth == depth + 1 || (parser.name == "dp" && parser.depth == depth + 2))
            ) {
                when (parser.name) {
                    "lti" -> locationTileItem = AmbientLocationTileItemParser().parse(parser)
                    "dp" -> {
                        val name = getString(parser, "n", "").orEmpty()
                        // A property name must equal an enum constant's name exactly, including
                        // case. Unknown names are dropped, and a missing "v" gives an empty value.
                        AmbientDevicePropertyEnum.entries.firstOrNull { it.name == name }?.let {
                            properties.add(AmbientDevicePropertyItem(it, getString(parser, "v", "").orEmpty()))
                        }
                    }
                }
            }
        }
        return AmbientDeviceItem(imei.orEmpty(), type, features, locationTileItem, properties)
    }
}
