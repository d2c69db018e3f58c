package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * Answer of AssociateDeviceWithVideoDevice: only whether the link was saved.
 */
@JsonClass(generateAdapter = true)
class AssociateDeviceWithVideoDeviceResponse : BaseResponse()
