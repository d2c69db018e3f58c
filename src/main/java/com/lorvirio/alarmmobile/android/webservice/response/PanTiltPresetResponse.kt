package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to a move-to-preset command: the usual response fields, of which isSuccess tells whether the camera
 * moved to the preset.
 */
class PanTiltPresetResponse : BaseResponse()
