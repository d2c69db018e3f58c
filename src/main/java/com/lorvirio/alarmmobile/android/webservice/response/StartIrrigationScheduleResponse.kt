package com.lorvirio.alarmmobile.android.webservice.response

/**
 * Reply to starting an irrigation schedule. The app polls for the new state.
 */
class StartIrrigationScheduleResponse : BaseCommandResponse()
