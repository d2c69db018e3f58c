/*
 * Turns a DeleteGroupSettingResponse into a GetBaseDeviceSettingsListResponse and processes that
 * through a ResponseProcessorHelper, so a group deletion is handled as an updated device settings
 * list.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.DeleteGroupSettingResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.GetBaseDeviceSettingsListResponse
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.processing.ResponseProcessorHelper

/**
 * Handles the deletion of a group from [DeleteGroupSettingResponse]
 */
class DeleteGroupSettingResponseProcessor : BaseResponseProcessor<DeleteGroupSettingResponse> {

    override fun process(response: DeleteGroupSettingResponse, config: BaseResponseProcessorConfig) {
        val responseHelper = ResponseProcessorHelper(config)
        // The delete response itself is never passed to the helper; only the list response wrapped
        // around it is.
        responseHelper.process(GetBaseDeviceSettingsListResponse(response))
    }
}
