/*
 * Posts a profile's enabled state under the "SetIQRouterWifiDeviceProfileEnabledState" action and
 * reads the reply as a plain BaseResponse. The three post values are fixed in the constructor, so
 * each change needs a new request object.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.webservice.request

import com.lorvirio.alarmmobile.android.feature.wifi.webservice.parser.WifiBaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Pauses ("IsEnabled" false) or resumes the internet of the devices of a profile, on the router
 * (the controller) [controllerId].
 */
class SetIQRouterWifiDeviceProfileEnabledStateRequest(
    customerId: Int,
    controllerId: Int,
    profileId: String,
    enabled: Boolean
) : BaseTokenRequest<BaseResponse>(customerId) {

    init {
        // The "DeviceId" key carries the controller's id as text; for example, controllerId 42
        // posts "42".
        setPostData("DeviceId", controllerId.toString())
        setPostData("ProfileId", profileId)
        // Kotlin's Boolean.toString gives "true" or "false", so a pause posts "false".
        setPostData("IsEnabled", enabled.toString())
    }

    override fun getAction(): String = "SetIQRouterWifiDeviceProfileEnabledState"

    /**
     * The tag string goes to WifiBaseResponseParser as given, and the lambda creates the
     * BaseResponse it returns.
     */
    override fun doParseXml(parser: XmlPullParser): BaseResponse =
        WifiBaseResponseParser("siqrwdpesr") { BaseResponse() }.parse(parser)
}
