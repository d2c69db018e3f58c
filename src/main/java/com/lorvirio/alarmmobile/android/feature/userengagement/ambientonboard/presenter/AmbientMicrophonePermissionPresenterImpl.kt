/*
 * Presenter for an onboarding page that asks for microphone access. Skip advances directly,
 * turning on hands the permission request to the view, and settings navigation is only forwarded
 * to the view. Resume checks AmbientVoiceUtils and advances the page on whichever resume first
 * sees the permission granted.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.AmbientVoiceUtils
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientMicrophonePermissionView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AmbientMicrophonePermissionPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val ambientVoiceUtils: AmbientVoiceUtils = AmbientVoiceUtils()
) : AlarmPresenterImpl<AmbientMicrophonePermissionView, AlarmNoClient>(application, msaManager, requestProcessor),
    AmbientMicrophonePermissionPresenter {

    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun skipButtonClicked() {
        getView()?.goToNextPage()
    }

    override fun turnOnMicrophoneClicked() {
        getView()?.requestMicrophonePermissions()
    }

    /**
     * There is no resumed flag here, unlike the activity page. If the permission is already
     * granted the first time onResume runs, this page is passed immediately.
     */
    override fun onResume() {
        if (ambientVoiceUtils.isMicrophonePermissionGranted(mAlarmApplication.context)) {
            getView()?.goToNextPage()
        }
    }

    override fun goToAndroidSettings() {
        getView()?.goToAndroidSettings()
    }
}
