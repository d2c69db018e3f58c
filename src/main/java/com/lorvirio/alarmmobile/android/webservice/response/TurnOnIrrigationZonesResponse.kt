package com.lorvirio.alarmmobile.android.webservice.response

/**
 * Reply to turning on irrigation zones. The app polls for the new state.
 */
class TurnOnIrrigationZonesResponse : BaseCommandResponse()
