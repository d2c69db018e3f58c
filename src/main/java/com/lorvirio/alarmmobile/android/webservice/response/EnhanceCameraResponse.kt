package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to an enhance or unenhance command (the camera zooming its own sensor on a point of the picture, or back
 * out): the usual response fields, of which isSuccess tells whether the camera changed mode.
 */
class EnhanceCameraResponse : BaseResponse()
