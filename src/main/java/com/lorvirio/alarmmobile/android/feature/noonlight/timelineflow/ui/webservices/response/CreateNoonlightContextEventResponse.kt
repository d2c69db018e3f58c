/*
 * Holds a context-event save reply, with no fields beyond NoonlightResponse; Moshi generates its
 * JSON adapter.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response.NoonlightResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateNoonlightContextEventResponse: NoonlightResponse()
