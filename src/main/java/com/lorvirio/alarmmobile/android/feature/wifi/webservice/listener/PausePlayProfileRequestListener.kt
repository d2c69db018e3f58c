package com.lorvirio.alarmmobile.android.feature.wifi.webservice.listener

import com.lorvirio.alarmmobile.android.feature.wifi.webservice.request.GetIQRouterDeviceProfilesListRequest
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.request.SetIQRouterWifiDeviceProfileEnabledStateRequest
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The answer to pausing or resuming a profile on the router [controllerId]: the profiles are
 * asked for again, so the card shows the state the router now has, whether the command was taken
 * or not.
 */
class PausePlayProfileRequestListener(
    @Suppress("UNUSED_PARAMETER") controllerId: Int,
    request: SetIQRouterWifiDeviceProfileEnabledStateRequest,
    application: AlarmApplication
) : BaseModelRequestListener<BaseResponse>(request, application) {

    override fun notifyTokenValid(response: BaseResponse) {
        super.notifyTokenValid(response)
        val profilesRequest = GetIQRouterDeviceProfilesListRequest(customerId)
        profilesRequest.listener = BaseModelRequestListener(profilesRequest, mApplication)
        RequestProcessor().queueRequest(profilesRequest)
    }
}
