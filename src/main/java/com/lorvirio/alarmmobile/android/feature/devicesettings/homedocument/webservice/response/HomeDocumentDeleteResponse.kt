package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * Reply to deleting a home document. It carries only the common fields.
 */
@JsonClass(generateAdapter = true)
class HomeDocumentDeleteResponse : BaseResponse()
