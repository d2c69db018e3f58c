package com.lorvirio.alarmmobile.android.feature.audio.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to the activation of an audio favorite. The controller changes afterwards; the app polls for it.
 */
class ActivateFavoriteResponse : BaseCommandResponse()
