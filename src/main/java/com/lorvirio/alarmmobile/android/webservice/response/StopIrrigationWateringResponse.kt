package com.lorvirio.alarmmobile.android.webservice.response

/**
 * Reply to stopping the watering of an irrigation controller. The app polls for the new state.
 */
class StopIrrigationWateringResponse : BaseCommandResponse()
