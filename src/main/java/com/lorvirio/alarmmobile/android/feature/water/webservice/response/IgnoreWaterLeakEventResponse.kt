package com.lorvirio.alarmmobile.android.feature.water.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to marking a water leak event as ignored. It carries only the common response fields.
 */
class IgnoreWaterLeakEventResponse : BaseCommandResponse()
