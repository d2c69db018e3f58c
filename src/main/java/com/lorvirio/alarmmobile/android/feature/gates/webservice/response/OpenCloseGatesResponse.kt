package com.lorvirio.alarmmobile.android.feature.gates.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to an open or close command for gates. The gates change state afterwards; the app polls for it.
 */
class OpenCloseGatesResponse : BaseCommandResponse()
