package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Reply to turning auto pay on or off.
 */
class SetAutoPayResponse : BaseResponse()
