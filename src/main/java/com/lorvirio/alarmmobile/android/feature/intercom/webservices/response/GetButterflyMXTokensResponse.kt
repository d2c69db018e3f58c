package com.lorvirio.alarmmobile.android.feature.intercom.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The intercom service's access and refresh tokens for the customer's account.
 */
@JsonClass(generateAdapter = true)
class GetButterflyMXTokensResponse(
    val accessToken: String,
    val refreshToken: String
) : BaseResponse()
