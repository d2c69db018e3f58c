/*
 * Sends the video settings camera list request through the shared AlarmClientImpl queue and tells
 * the base client which responses belong here. The request carries the customer currently selected
 * in the application, and isUpdateRelevant accepts only updates for that one request class.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.client

import com.lorvirio.alarmmobile.android.feature.video.settings.main.webservice.GetVideoSettingsCameraListRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class VideoSettingsClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), VideoSettingsClient {
    override fun doGetSimpleCameraListRequest() {
        // The customer id is read at call time, so each call uses whichever customer is selected
        // then.
        queueBaseModelRequest(GetVideoSettingsCameraListRequest(mAlarmApplication.selectedCustomerId))
    }

    /**
     * Any other class name, or null, returns false.
     */
    override fun isUpdateRelevant(requestClassName: String?): Boolean {
        return (GetVideoSettingsCameraListRequest::class.java.canonicalName == requestClassName)
    }
}
