package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to setting a camera's live stream resolution: the usual response fields only.
 */
class SetCameraResolutionResponse : BaseResponse()
