package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Base for the replies to device commands. It carries only the common response fields.
 */
open class BaseCommandResponse : BaseResponse()
