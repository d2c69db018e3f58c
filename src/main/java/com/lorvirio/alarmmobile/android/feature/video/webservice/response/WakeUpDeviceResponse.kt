package com.lorvirio.alarmmobile.android.feature.video.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The reply to waking battery cameras up before a stream: the usual response fields only.
 */
@JsonClass(generateAdapter = true)
class WakeUpDeviceResponse : BaseResponse()
