/*
 * After a device setting is sent, the reply is rebuilt as a device settings list response and
 * processed, so whatever processor handles GetBaseDeviceSettingsListResponse also runs on this
 * result.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.GetBaseDeviceSettingsListResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.SendDeviceSettingResponse
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.processing.ResponseProcessorHelper

class SendDeviceSettingResponseProcessor(

) : BaseResponseProcessor<SendDeviceSettingResponse> {
    override fun process(
        response: SendDeviceSettingResponse,
        config: BaseResponseProcessorConfig
    ) {
        // A new helper is built from the same config for this single nested call; no other work is
        // done here.
        ResponseProcessorHelper(config).process(
            GetBaseDeviceSettingsListResponse(response)
        )
    }
}
