/*
 * VerifyOTPResponse adds no members to NoonlightResponse, and the annotation has Moshi generate
 * its JSON adapter.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response.NoonlightResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyOTPResponse : NoonlightResponse()
