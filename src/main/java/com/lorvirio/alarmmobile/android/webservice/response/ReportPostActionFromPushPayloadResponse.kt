package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to ReportPostActionFromPushPayloadRequest: the notice that confirms the action.
 */
class ReportPostActionFromPushPayloadResponse : BaseResponse() {
    var title: String = ""
    var message: String = ""
}
