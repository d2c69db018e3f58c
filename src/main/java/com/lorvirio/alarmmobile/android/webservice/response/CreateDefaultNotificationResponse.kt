package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Reply to creating the default push notification of a feature (e.g. intercom calls).
 */
class CreateDefaultNotificationResponse : BaseResponse()
