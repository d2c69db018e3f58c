/*
 * Declares a JSON response type that adds nothing to its base class.
 */
package com.lorvirio.alarmmobile.android.microapi.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetMicroApiInfoResponse : BaseResponse()
