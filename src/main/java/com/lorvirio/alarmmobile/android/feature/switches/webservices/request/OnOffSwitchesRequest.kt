/*
 * Builds the on/off command for a set of devices. The ids, the desired status and a
 * pending-commands flag go into the post data at construction, and the XML reply is parsed into an
 * OnOffSwitchesResponse.
 */
package com.lorvirio.alarmmobile.android.feature.switches.webservices.request

import com.lorvirio.alarmmobile.android.feature.switches.webservices.parser.OnOffSwitchesParser
import com.lorvirio.alarmmobile.android.feature.switches.webservices.response.OnOffSwitchesResponse
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import org.xmlpull.v1.XmlPullParser

/**
 * OnOffSwitches
 * <p></p>
 * Turn the given switches to a specific state.
 */
class OnOffSwitchesRequest(token: Int, deviceIds: List<Int>, desiredStatus: Int) : BaseTokenRequest<OnOffSwitchesResponse>(token) {

    init {
        // StringUtils.buildIntegerList formats the id list into a single post value.
        val deviceIdListStr: String = StringUtils.buildIntegerList(deviceIds)
        setBaseTokenRequestPostData("DeviceIdsList", deviceIdListStr)
        // The status is sent as its decimal text, so 1 becomes "1".
        setBaseTokenRequestPostData("DesiredStatus", desiredStatus.toString())
        // This flag is always sent as "true" and cannot be set by callers.
        setBaseTokenRequestPostData("AddToPendingCommands", "true")
    }

    override fun doParseXml(parser: XmlPullParser): OnOffSwitchesResponse {
        return OnOffSwitchesParser().parse(parser) as OnOffSwitchesResponse
    }

    override fun getAction(): String {
        // The action name differs from the class name, and the service sees this name.
        return "OnOffDeviceSwitches"
    }

    companion object
}
