package com.lorvirio.alarmmobile.android.feature.shades.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to a shade command. The shades change state afterwards; the app polls for it.
 */
class OpenCloseShadesResponse : BaseCommandResponse()
