/*
 * Treats the reply to a document reminder update as a device settings list: the reply is wrapped
 * in GetBaseDeviceSettingsListResponse and processed through ResponseProcessorHelper. This is the
 * same path SendDeviceSettingResponseProcessor uses.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.UpdateDocumentReminderResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.GetBaseDeviceSettingsListResponse
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.processing.ResponseProcessorHelper

class UpdateDocumentReminderResponseProcessor :
    BaseResponseProcessor<UpdateDocumentReminderResponse> {
    override fun process(
        response: UpdateDocumentReminderResponse,
        config: BaseResponseProcessorConfig
    ) {
        // Nothing else is done, so any effect comes from the device settings list processor that
        // the helper dispatches to.
        ResponseProcessorHelper(config).process(
            GetBaseDeviceSettingsListResponse(response)
        )
    }
}
