/*
 * Response model carrying a status message and id, both empty by default, plus the inherited base
 * response fields.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class NoonlightResponse(val statusMessage: String = "", val id: String = "") : BaseResponse()
