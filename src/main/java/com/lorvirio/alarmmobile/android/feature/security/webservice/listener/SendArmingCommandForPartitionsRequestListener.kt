package com.lorvirio.alarmmobile.android.feature.security.webservice.listener

import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SendArmingCommandForPartitionsRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.SendArmingCommandForPartitionsResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

/**
 * Once the server took the arming command, polls the partitions until they reach [desiredState]
 * (or time out); [comingFrom] names the screen that sent it.
 */
class SendArmingCommandForPartitionsRequestListener(
    request: SendArmingCommandForPartitionsRequest,
    application: AlarmApplication,
    private val partitionIds: List<Int>,
    private val desiredState: ArmingStateEnum,
    private val comingFrom: String?
) : BaseModelRequestListener<SendArmingCommandForPartitionsResponse>(request, application) {

    override fun notifyTokenValid(response: SendArmingCommandForPartitionsResponse) {
        super.notifyTokenValid(response)
        mApplication.uberPollingManager.startPollingSecurity(partitionIds, desiredState, customerId, comingFrom, mExtraData)
    }
}
