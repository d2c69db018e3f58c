/*
 * Holds the event id from a cancel-command reply, 0 until set.
 */
package com.lorvirio.alarmmobile.android.feature.commandtimeout.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class GetCancelCommandResponse : BaseResponse() {
    var eventId: Long = 0
}
