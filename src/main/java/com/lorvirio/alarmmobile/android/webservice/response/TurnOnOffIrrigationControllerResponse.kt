package com.lorvirio.alarmmobile.android.webservice.response

/**
 * Reply to turning an irrigation controller on or off. The app polls for the new state.
 */
class TurnOnOffIrrigationControllerResponse : BaseCommandResponse()
