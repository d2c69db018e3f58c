/*
 * Response carrying a paused notification's id, with the shared base response fields.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class PauseNotificationResponse : BaseResponse() {
    var pausedNotificationId: Long = -1
}
