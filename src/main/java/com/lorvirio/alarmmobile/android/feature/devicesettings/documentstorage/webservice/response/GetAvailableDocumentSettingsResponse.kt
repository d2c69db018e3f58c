package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.GetBaseDeviceSettingsListResponse

/**
 * The document types a new document can be made of: one template group each, with its settings.
 */
open class GetAvailableDocumentSettingsResponse : GetBaseDeviceSettingsListResponse()
