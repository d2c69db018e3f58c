/*
 * Fans one widget items response out into the per-device responses it carries. It wraps the
 * response in each device list type and passes each wrapper to ResponseProcessorHelper, so their
 * own processors run, including the garage door and gate Android Auto saves. The security system
 * and thermostat wrappers also need the matching cached responses, so they are built only when
 * those caches exist.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice.GetWidgetItemsResponse
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.response.GetSensorStatusItemListResponse
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.processing.ResponseProcessorHelper
import com.lorvirio.alarmmobile.android.webservice.response.GetActionSetsResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse

class GetWidgetItemsResponseProcessor :
    BaseResponseProcessor<GetWidgetItemsResponse> {
    override fun process(response: GetWidgetItemsResponse, config: BaseResponseProcessorConfig) {
        // The caches are read once, before any nested processing. sensorStatusCache may be null
        // and is passed on as it is, while the security system and thermostat caches decide
        // whether their wrappers are built.
        val securitySystemCache = config.modelManager.getCachedResponse(GetSecuritySystemListResponse::class.java)
        val sensorStatusCache = config.modelManager.getCachedResponse(GetSensorStatusItemListResponse::class.java)
        val thermostatsCache = config.modelManager.getCachedResponse(GetThermostatsListResponse::class.java)
        val helper = ResponseProcessorHelper(config)
        // With no cached security system list, the security wrapper is skipped entirely, even when
        // sensor statuses are cached.
        securitySystemCache?.let {
            helper.process(GetSecuritySystemListResponse(response, securitySystemCache, sensorStatusCache))
        }
        // These six wrappers are processed unconditionally, in this order, each built from the
        // same widget response.
        helper.process(GetLocksListResponse(response))
        helper.process(GetGarageDoorsListResponse(response))
        helper.process(GetGatesListResponse(response))
        helper.process(GetActionSetsResponse(response))
        helper.process(GetReadersListResponse(response))
        helper.process(GetLightsListResponse(response))
        thermostatsCache?.let {
            helper.process(GetThermostatsListResponse(response, thermostatsCache))
        }
    }
}
