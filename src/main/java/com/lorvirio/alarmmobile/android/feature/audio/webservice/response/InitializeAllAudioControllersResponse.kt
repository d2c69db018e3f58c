package com.lorvirio.alarmmobile.android.feature.audio.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Reply to the audio controller set-up command; the result comes through polling.
 */
class InitializeAllAudioControllersResponse : BaseResponse()
