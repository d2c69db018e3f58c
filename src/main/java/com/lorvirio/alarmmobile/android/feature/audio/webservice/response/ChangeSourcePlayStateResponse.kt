package com.lorvirio.alarmmobile.android.feature.audio.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to a play or pause of audio sources. The controller changes afterwards; the app polls for it.
 */
class ChangeSourcePlayStateResponse : BaseCommandResponse()
