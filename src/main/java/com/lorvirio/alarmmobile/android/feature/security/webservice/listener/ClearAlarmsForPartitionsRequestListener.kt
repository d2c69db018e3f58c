package com.lorvirio.alarmmobile.android.feature.security.webservice.listener

import com.lorvirio.alarmmobile.android.feature.security.webservice.request.ClearAlarmsForPartitionsRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ClearAlarmsForPartitionsResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

/**
 * Once the server took the clear command, polls the partitions until they show disarmed (or time
 * out); [source] names the screen that sent it.
 */
class ClearAlarmsForPartitionsRequestListener(
    request: ClearAlarmsForPartitionsRequest,
    application: AlarmApplication,
    private val partitionIds: List<Int>?,
    private val source: String?
) : BaseModelRequestListener<ClearAlarmsForPartitionsResponse>(request, application) {

    override fun notifyTokenValid(response: ClearAlarmsForPartitionsResponse) {
        super.notifyTokenValid(response)
        mApplication.uberPollingManager.startPollingSecurity(partitionIds.orEmpty(), ArmingStateEnum.DISARM, customerId, source, mExtraData)
    }
}
