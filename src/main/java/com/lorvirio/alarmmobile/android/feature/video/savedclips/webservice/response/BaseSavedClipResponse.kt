package com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Base response for saved clip commands.
 */
@JsonClass(generateAdapter = true)
open class BaseSavedClipResponse : BaseCommandResponse() {

    /**
     * Whether the saved clip was found.
     */
    @Json(name = "SavedClipFound")
    var savedClipFound: Boolean = false


}
