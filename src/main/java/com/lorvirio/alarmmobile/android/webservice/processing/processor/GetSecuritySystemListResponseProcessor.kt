/*
 * Spreads one security system list response across related models: its sensor statuses and
 * cancel-verify data go through their own processors via ResponseProcessorHelper. Then the
 * cancelable alarm, arming states and alarm items are copied onto the cached dashboard. Each
 * nested step builds a fresh helper from the same config.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response.GetCancelVerifyAlarmResponse
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.response.GetSensorStatusItemListResponse
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.processing.ResponseProcessorHelper
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse

class GetSecuritySystemListResponseProcessor :
    BaseResponseProcessor<GetSecuritySystemListResponse> {
    override fun process(
        response: GetSecuritySystemListResponse,
        config: BaseResponseProcessorConfig
    ) {
        // A missing sensor list becomes an empty one, so the sensor status processor still runs
        // and receives an empty list rather than null.
        val sensorStatusItems = response.sensorStatusItems ?: emptyList()

        // 1. process the sensor status part of its parent
        ResponseProcessorHelper(config).process(
            GetSensorStatusItemListResponse(sensorStatusItems)
        )

        // 2. process possible cancel verify flag
        ResponseProcessorHelper(config).process(
            GetCancelVerifyAlarmResponse(response)
        )

        // 3. push up state updates and alarm items to dashboard
        config.modelManager.getCachedResponse(GetDashboardResponse::class.java)?.let { dashboard ->
            dashboard.cancelableAlarm = response.cancelableAlarm
            // If no dashboard is cached, all three updates are skipped; when one is cached, the
            // cached object itself is changed through its setters.
            dashboard.setArmingStateItems(response.armingStateItems)
            dashboard.setAlarmItems(response.allAlarmItemsForPartitions)
        }
    }
}
