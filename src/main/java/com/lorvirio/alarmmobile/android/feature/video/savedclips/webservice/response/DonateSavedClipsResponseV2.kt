package com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response

import com.squareup.moshi.JsonClass

/**
 * The reply to donating saved clips: whether the clips were found, with the usual command result.
 */
@JsonClass(generateAdapter = true)
class DonateSavedClipsResponseV2 : BaseSavedClipResponse()
