package com.lorvirio.alarmmobile.android.webservice.response

/**
 * Reply to a light on/off (with dimming) command. The lights' new state comes with the next lights list.
 */
class TurnLightsOnOffWithDimmingResponse : BaseCommandResponse()
