package com.lorvirio.alarmmobile.android.feature.eventmessage.webservice

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Reply to dismissing an event message; isSuccess tells whether the service took it.
 */
class DismissEventMessageResponse : BaseResponse()
