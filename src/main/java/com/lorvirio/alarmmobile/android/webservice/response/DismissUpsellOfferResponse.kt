package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Reply to dismissing an upsell offer card.
 */
class DismissUpsellOfferResponse : BaseResponse()
