package com.lorvirio.alarmmobile.android.feature.video.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reply to protecting or unprotecting saved clips: whether the clips were found, with the
 * fields of the base class.
 */
@JsonClass(generateAdapter = true)
class ProtectSavedClipsResponse(@Json(name = "SavedClipsFound") val savedClipsFound: Boolean) : BaseCommandResponse()
