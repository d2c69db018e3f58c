package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to a deleted fence; success and the error message are all it carries.
 */
class DeleteFenceResponse : BaseResponse()
