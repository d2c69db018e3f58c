package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Reply to ending the session. It carries only the common response fields.
 */
class EndSessionResponse : BaseResponse()
