package com.lorvirio.alarmmobile.android.webservice.response

/**
 * Reply to setting a rain delay on an irrigation controller. The app polls for the new state.
 */
class SetIrrigationRainDelayResponse : BaseCommandResponse()
