/*
 * Declares a response body carrying only what NoonlightResponse defines, with a Moshi adapter
 * requested through JsonClass.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response.NoonlightResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateNoonlightSubscriptionStatusResponse : NoonlightResponse()
