package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.parser.ThermostatsListResponseParser
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Fetches the thermostats and remote temperature sensors of the system. With syncSystems the server
 * first refreshes them from their own services; showLoadingModal tells the screen that queued it to
 * cover itself while the reply is pending.
 */
class ThermostatsListRequest(
    customerId: Int,
    syncSystems: Boolean,
    val showLoadingModal: Boolean
) : BaseTokenRequest<GetThermostatsListResponse>(customerId) {

    init {
        setPostData("SyncSystems", syncSystems.toString())
    }

    override fun getAction(): String = "GetThermostatsList"

    override fun doParseXml(parser: XmlPullParser): GetThermostatsListResponse {
        return ThermostatsListResponseParser().parse(parser)
    }
}
