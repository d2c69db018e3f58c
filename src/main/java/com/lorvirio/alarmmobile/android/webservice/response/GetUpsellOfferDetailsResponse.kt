package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.eventmessage.businessobject.BaseMessageItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The upsell offer the card shows: its texts and image.
 */
class GetUpsellOfferDetailsResponse : BaseResponse() {
    var upsellOfferItem: BaseMessageItem = BaseMessageItem()
}
