package com.lorvirio.alarmmobile.android.feature.audio.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to a zone volume change. The controller changes afterwards; the app polls for it.
 */
class AdjustAudioVolumeResponse : BaseCommandResponse()
