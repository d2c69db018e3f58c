package com.lorvirio.alarmmobile.android.feature.wifi.webservice.parser

import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterDeviceListResponse
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterDeviceProfilesListResponse
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterWifiNetworksListResponse
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.IQRouterItem
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.IQRouterWifiNetworkItem
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.WifiDeviceItem
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.WifiDeviceProfileItem
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/** Reads a Wi-Fi command's reply: root [rootTag] with the base fields alone. */
class WifiBaseResponseParser<T : BaseResponse>(private val rootTag: String, private val create: () -> T) :
    BaseResponseParser<T>() {
    override fun doParse(parser: XmlPullParser): T = create().also { parseResponse(rootTag, it, parser) }
}

/** Reads "giqrdlr": the base fields, then the routers in "rl", one "r" each (id, n, ic = controller). */
class GetIQRouterDeviceListResponseParser : BaseResponseParser<GetIQRouterDeviceListResponse>() {

    override fun doParse(parser: XmlPullParser) =
        GetIQRouterDeviceListResponse().also { parseResponse("giqrdlr", it, parser) }

    override fun parseInnerNode(nodeName: String, response: GetIQRouterDeviceListResponse, parser: XmlPullParser) {
        if (nodeName == "rl") {
            response.iqRouterItems = IQRouterItemListParser().parse(parser)
        } else {
            super.parseInnerNode(nodeName, response, parser)
        }
    }
}

/**
 * Reads "giqrwnlr": the base fields, then the networks in "nl", one "nw" each (ssid "s",
 * password "pw", encryption "enc", group "g", enabled "en", managed "m"), each with its clients'
 * names as "c" children ("n").
 */
class GetIQRouterWifiNetworksListResponseParser : BaseResponseParser<GetIQRouterWifiNetworksListResponse>() {

    override fun doParse(parser: XmlPullParser) =
        GetIQRouterWifiNetworksListResponse().also { parseResponse("giqrwnlr", it, parser) }

    override fun parseInnerNode(nodeName: String, response: GetIQRouterWifiNetworksListResponse, parser: XmlPullParser) {
        if (nodeName == "nl") {
            response.wifiNetworkItems = IQRouterWifiNetworkItemListParser().parse(parser)
        } else {
            super.parseInnerNode(nodeName, response, parser)
        }
    }
}

/**
 * Reads "giqrdplr": the base fields, then the profiles in "pl", one "p" each (id, name "n",
 * paused "ps", managed "m"), each with its devices as "d" children (id, description "ds",
 * online "on", paused "ps").
 */
class GetIQRouterDeviceProfilesListResponseParser : BaseResponseParser<GetIQRouterDeviceProfilesListResponse>() {

    override fun doParse(parser: XmlPullParser) =
        GetIQRouterDeviceProfilesListResponse().also { parseResponse("giqrdplr", it, parser) }

    override fun parseInnerNode(nodeName: String, response: GetIQRouterDeviceProfilesListResponse, parser: XmlPullParser) {
        if (nodeName == "pl") {
            response.wifiDeviceProfiles = object : ArrayListParser<WifiDeviceProfileItem>() {
                override fun getListElementName() = "p"
                override fun doParseListElement(parser: XmlPullParser): WifiDeviceProfileItem {
                    val id = getString(parser, "id", "")
                    val name = getString(parser, "n", "")
                    val paused = getBoolean(parser, "ps", false)
                    val managed = getBoolean(parser, "m", false)
                    val devices = object : ArrayListParser<WifiDeviceItem>() {
                        override fun getListElementName() = "d"
                        override fun doParseListElement(parser: XmlPullParser) = WifiDeviceItem(
                            deviceId = getString(parser, "id", ""),
                            description = getString(parser, "ds", ""),
                            profileID = id,
                            isPaused = getBoolean(parser, "ps", false),
                            isOnline = getBoolean(parser, "on", false)
                        )
                    }.parse(parser)
                    return WifiDeviceProfileItem(id, name, paused, managed, devices)
                }
            }.parse(parser)
        } else {
            super.parseInnerNode(nodeName, response, parser)
        }
    }
}

/** The routers, one "r" each (id, name "n", controller "ic"); the dashboard reply holds them too. */
class IQRouterItemListParser : ArrayListParser<IQRouterItem>() {
    override fun getListElementName() = "r"

    override fun doParseListElement(parser: XmlPullParser) =
        IQRouterItem(getInteger(parser, "id", 0), getString(parser, "n", ""), getBoolean(parser, "ic", false))
}

/**
 * The networks, one "nw" each (ssid "s", password "pw", encryption "enc", group "g", enabled "en",
 * managed "m"), each with its clients' names as "c" children ("n"); the dashboard reply holds them too.
 */
class IQRouterWifiNetworkItemListParser : ArrayListParser<IQRouterWifiNetworkItem>() {
    override fun getListElementName() = "nw"

    override fun doParseListElement(parser: XmlPullParser): IQRouterWifiNetworkItem {
        val ssid = getString(parser, "s", "")
        val password = getString(parser, "pw", "")
        val encryption = getInteger(parser, "enc", -1)
        val group = getInteger(parser, "g", 0)
        val enabled = getBoolean(parser, "en", false)
        val managed = getBoolean(parser, "m", false)
        val clients = object : ArrayListParser<String>() {
            override fun getListElementName() = "c"
            override fun doParseListElement(parser: XmlPullParser) = getString(parser, "n", "")
        }.parse(parser)
        return IQRouterWifiNetworkItem(ssid, password, encryption, group, enabled, managed, clients)
    }
}
