/*
 * Refreshes several device lists from a doorbell's associated items response. It wraps the
 * response as lights, garage door, reader, lock, security system and ButterflyMX reader responses
 * and processes each through one ResponseProcessorHelper. Before that, the response's light group
 * list is filled from the cached lights response held by the model manager. The security system
 * wrapper also combines the cached security system and sensor status responses.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.response.GetButterflyMXReadersListResponse
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.response.GetSensorStatusItemListResponse
import com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.response.GetDoorbellAssociatedItemsResponse
import com.lorvirio.alarmmobile.android.util.ModelManager
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.processing.ResponseProcessorHelper
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse

import java.util.ArrayList

/**
 * Processes [GetDoorbellAssociatedItemsResponse]s by delegating 
 * to [ResponseProcessorHelper].
 */
class GetDoorbellAssociatedItemsResponseProcessor : BaseResponseProcessor<GetDoorbellAssociatedItemsResponse> {

    override fun process(
        response: GetDoorbellAssociatedItemsResponse,
        config: BaseResponseProcessorConfig
    ) {
        // This runs before any wrapper is built, so the response already holds a light group list
        // when the lights response is created from it.
        setLightGroupItems(response, config.modelManager)
        val helper = ResponseProcessorHelper(config)
        helper.process(GetLightsListResponse(response))
        helper.process(GetGarageDoorsListResponse(response))
        helper.process(GetReadersListResponse(response))
        helper.process(GetLocksListResponse(response))
        // Both cached responses are looked up at processing time and passed on as found, which may
        // be null when nothing is cached.
        val securitySystemListResponse = config.modelManager.getCachedResponse(GetSecuritySystemListResponse::class.java)
        val sensorStatusItemListResponse = config.modelManager
                .getCachedResponse(GetSensorStatusItemListResponse::class.java)
        helper.process(GetSecuritySystemListResponse(response, securitySystemListResponse,
                sensorStatusItemListResponse))

        helper.process(GetButterflyMXReadersListResponse(response))
    }

    private fun setLightGroupItems(
        response: GetDoorbellAssociatedItemsResponse,
        modelManager: ModelManager
    ) {
        // When there is no cached lights response, or it has no lightGroupsList, the Elvis branch
        // sets an empty ArrayList instead. Either way, the response's light group list is set
        // before processing.
        modelManager.getCachedResponse(GetLightsListResponse::class.java)
                ?.lightGroupsList?.let(response::setLightGroupItemList)
                ?: response.setLightGroupItemList(ArrayList<LightGroupItem>())
    }
}
