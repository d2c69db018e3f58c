package com.lorvirio.alarmmobile.android.webservice.response

/**
 * Reply to a light colour command. The light's new colour comes with the next lights list.
 */
class SetLightColorResponse : BaseCommandResponse()
