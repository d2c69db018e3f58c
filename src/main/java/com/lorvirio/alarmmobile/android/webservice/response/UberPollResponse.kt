package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Reply to an uber poll: the current state of every device the poll asked about.
 */
class UberPollResponse : BaseResponse() {

    var pollItems: List<UberPollResponseItem> = emptyList()

    /**
     * The polled item of this type and id, or null when the reply left it out.
     */
    fun getItem(pollType: Int, id: Int): UberPollResponseItem? =
        pollItems.firstOrNull { it.pollType == pollType && it.id == id }
}
