package com.lorvirio.alarmmobile.android.feature.garage.webservice.listener

import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.OpenCloseGarageDoorsResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

/**
 * Starts garage door polling once the open or close request returns with a valid token, for every
 * door id and the one desired state sent in the request.
 */
class OpenCloseGarageDoorsRequestListener(
    fromRequest: BaseTokenRequest<OpenCloseGarageDoorsResponse>,
    application: AlarmApplication,
    private val garageDoorIds: ArrayList<Int>,
    private val desiredState: Int,
    private val comingFrom: String
) : BaseModelRequestListener<OpenCloseGarageDoorsResponse>(fromRequest, application) {

    override fun notifyTokenValid(response: OpenCloseGarageDoorsResponse) {
        mApplication.uberPollingManager.startPollingGarageDoors(garageDoorIds, desiredState, customerId, comingFrom)
    }
}
