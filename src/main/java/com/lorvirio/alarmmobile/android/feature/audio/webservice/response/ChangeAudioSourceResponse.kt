package com.lorvirio.alarmmobile.android.feature.audio.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to a change of the source audio zones play. The controller changes afterwards; the app polls for it.
 */
class ChangeAudioSourceResponse : BaseCommandResponse()
