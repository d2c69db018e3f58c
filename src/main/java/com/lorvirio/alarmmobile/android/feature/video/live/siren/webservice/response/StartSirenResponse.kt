package com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The reply to a manual siren start: only the usual response fields, of which isSuccess tells whether the siren
 * started.
 */
@JsonClass(generateAdapter = true)
class StartSirenResponse : BaseResponse()
