package com.lorvirio.alarmmobile.android.feature.wifi.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to a WPS request: success and the error message are all it carries.
 */
class SetIQRouterWifiNetworkTriggerWPSResponse : BaseResponse()
