package com.lorvirio.alarmmobile.android.feature.water.util

import com.lorvirio.alarmmobile.android.feature.water.permission.WaterReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.water.webservice.listener.GetWaterListRequestListener
import com.lorvirio.alarmmobile.android.feature.water.webservice.request.GetWaterListRequest
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterMeterValveItem
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig

/**
 * Supports uber polling logic for [WaterMeterValveItem]s. For the items whose update command was sent, the
 * delegate collects their IDs and includes them as a part of a call to get the water items.
 */
class WaterPollingDelegate(private val waterMeterValveItems: ArrayList<WaterMeterValveItem>,
                           private val config: BaseResponseProcessorConfig) {

    /**
     * Starts the polling request for the [WaterMeterValveItem]s whose update command was sent.
     */
    fun startPollingIfUpdateCommandWasSent() {
        // Without water read permission nothing is queued, even for items whose update command was
        // sent.
        if (!config.msaManager.hasSufficientPermissions(WaterReadPermissionChecker())) {
            return
        }

        // Only items with updateCommandWasSent contribute their IDs. Duplicate IDs are kept as
        // they are.
        val waterRequestUpdateCommands = ArrayList<Int>(waterMeterValveItems
                .filter { it.updateCommandWasSent }.map { it.id })

        // No request is made when no item has a sent update command, which includes an empty item
        // list.
        if (waterRequestUpdateCommands.isEmpty()) {
            return
        }

        // One request for the selected customer covers every collected ID, and "Dashboard" is
        // handed to the listener unchanged.
        val request = GetWaterListRequest(config.msaManager.getSelectedCustomerId())
        request.listener =
                GetWaterListRequestListener(request, config.application,
                        waterRequestUpdateCommands, "Dashboard", config.msaManager)
        config.requestProcessor.queueRequest(request)
    }
}
