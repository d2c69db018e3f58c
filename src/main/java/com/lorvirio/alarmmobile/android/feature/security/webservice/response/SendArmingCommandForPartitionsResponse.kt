package com.lorvirio.alarmmobile.android.feature.security.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The answer to an arming command: the server took the command; the partitions' new state arrives
 * through polling.
 */
class SendArmingCommandForPartitionsResponse : BaseResponse()
