/*
 * A response with no properties of its own: every field comes from NoonlightResponse, and
 * JsonClass routes Moshi to its dedicated adapter.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response.NoonlightResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyNoonlightAlarmPinResponse(
) : NoonlightResponse()
