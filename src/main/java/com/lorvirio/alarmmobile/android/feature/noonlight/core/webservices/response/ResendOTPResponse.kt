/*
 * Declares a response that adds no members to NoonlightResponse. It is marked so that Moshi
 * generates an adapter for it.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response.NoonlightResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResendOTPResponse : NoonlightResponse()
