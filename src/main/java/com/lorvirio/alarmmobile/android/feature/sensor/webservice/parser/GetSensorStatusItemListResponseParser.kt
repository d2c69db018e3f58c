package com.lorvirio.alarmmobile.android.feature.sensor.webservice.parser

import com.lorvirio.alarmmobile.android.feature.sensor.DeviceRoleEnum
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.response.GetSensorStatusItemListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.parser.IntegerListParser
import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gssilr" reply, whose "ssil" element lists the open/closed and bypassable sensors.
 */
class GetSensorStatusItemListResponseParser : BaseResponseParser<GetSensorStatusItemListResponse>() {

    override fun doParse(parser: XmlPullParser): GetSensorStatusItemListResponse {
        val response = GetSensorStatusItemListResponse()
        parseResponse("gssilr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetSensorStatusItemListResponse, parser: XmlPullParser) {
        when (nodeName) {
            "ssil" -> response.sensors = SensorStatusItemListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }

    /**
     * Each "ssi" element is one sensor; its "pl" child lists the partition ids ("p") and its "rl"
     * child the device role numbers ("r").
     */
    class SensorStatusItemListParser : ArrayListParser<SensorStatusItem>() {

        override fun getListElementName(): String = "ssi"

        override fun doParseListElement(parser: XmlPullParser): SensorStatusItem {
            // "id" is the device id, "pdid" the partition device id, "n" the name, "pst" and "sst"
            // the primary and secondary status texts, "dt" the device type, "ds" the status,
            // "sb" whether it supports bypass, "byp" whether it is bypassed, "ocs" whether it is an
            // open/closed sensor with SAM enabled, "ib" whether it can be bypassed at once,
            // "ss" whether it is a security sensor and "fs" whether it is a flex sensor.
            val item = SensorStatusItem()
            item.deviceId = getInteger(parser, "id", 0)
            item.partitionDeviceId = getInteger(parser, "pdid", 0)
            item.deviceName = getString(parser, "n", "")
            item.primaryDeviceStatusText = getString(parser, "pst", "")
            item.secondaryDeviceStatusText = getString(parser, "sst", "")
            item.deviceType = getInteger(parser, "dt", 0)
            item.deviceStatus = getInteger(parser, "ds", 0)
            item.setSupportsBypass(getBoolean(parser, "sb", false))
            item.setIsSensorBypassed(getBoolean(parser, "byp", false))
            item.setIsOpenClosedAndSAMEnabledSensor(getBoolean(parser, "ocs", false))
            item.setSensorSupportsImmediateBypassing(getBoolean(parser, "ib", false))
            item.setIsSecuritySensor(getBoolean(parser, "ss", false))
            item.setIsFlexSensor(getBoolean(parser, "fs", false))
            item.partitionList = ArrayList()
            item.setDeviceRoles(ArrayList())

            val itemDepth = parser.depth
            while (true) {
                val event = parser.next()
                if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && parser.depth == itemDepth)) {
                    break
                }
                if (event != XmlPullParser.START_TAG) {
                    continue
                }
                when (parser.name) {
                    "pl" -> item.partitionList = IntegerListParser("p").parse(parser)
                    "rl" -> item.setDeviceRoles(
                        ArrayList(IntegerListParser("r").parse(parser).mapNotNull { DeviceRoleEnum.fromInt(it) })
                    )
                    else -> skipElement(parser)
                }
            }
            return item
        }
    }
}
