package com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The reply to a manual siren stop: only the usual response fields, of which isSuccess tells whether the siren
 * stopped.
 */
@JsonClass(generateAdapter = true)
class StopSirenResponse : BaseResponse()
