package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to a record-now command: the usual response fields, of which isSuccess tells whether
 * the camera started recording.
 */
class RecordNowResponse : BaseResponse()
