package com.lorvirio.alarmmobile.android.webservice.response

/**
 * Reply to an open or close command for water valves. The valves change state afterwards; the app polls for it.
 */
class OpenCloseWaterValvesResponse : BaseCommandResponse()
