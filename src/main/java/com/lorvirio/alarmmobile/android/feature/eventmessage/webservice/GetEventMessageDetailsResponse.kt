package com.lorvirio.alarmmobile.android.feature.eventmessage.webservice

import com.lorvirio.alarmmobile.android.feature.eventmessage.businessobject.BaseMessageItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The event message the card shows: its texts and image.
 */
class GetEventMessageDetailsResponse : BaseResponse() {
    var eventMessageItem: BaseMessageItem = BaseMessageItem()
}
