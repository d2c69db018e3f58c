package com.lorvirio.alarmmobile.android.feature.garage.webservice.request

import com.lorvirio.alarmmobile.android.feature.garage.webservice.parser.OpenCloseGarageDoorsResponseParser
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.OpenCloseGarageDoorsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Opens (desired state 3) or closes (desired state 2) the given garage doors, all to the same
 * desired state. shouldNotify asks the server to notify the other users of the command.
 */
class OpenCloseGarageDoorsRequest(customerId: Int, garageDoorIds: List<Int>, desiredState: Int, shouldNotify: Boolean) :
    BaseTokenRequest<OpenCloseGarageDoorsResponse>(customerId) {

    init {
        // The ids are sent as one ";"-separated field, e.g. [3, 7] as "3;7".
        setPostData("GarageDoorIds", garageDoorIds.joinToString(";"))
        setIntPostData("DesiredState", desiredState)
        setPostData("ShouldNotify", shouldNotify.toString())
    }

    override fun getAction(): String = "OpenCloseGarageDoors"

    override fun doParseXml(parser: XmlPullParser): OpenCloseGarageDoorsResponse {
        return OpenCloseGarageDoorsResponseParser().parse(parser)
    }
}
