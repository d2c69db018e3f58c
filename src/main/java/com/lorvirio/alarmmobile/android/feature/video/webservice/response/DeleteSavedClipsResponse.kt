/*
 * Command reply with the base command fields plus a required savedClipsFound flag, read from
 * SavedClipsFound.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeleteSavedClipsResponse(@Json(name="SavedClipsFound") val savedClipsFound: Boolean): BaseCommandResponse() {

}
