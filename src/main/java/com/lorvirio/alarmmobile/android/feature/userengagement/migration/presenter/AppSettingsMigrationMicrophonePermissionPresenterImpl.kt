/*
 * Runs the microphone step of the settings migration, making no client calls. Continue either
 * moves on at once when the permission is already held or asks the view to prompt for it. The
 * prompt's outcome is read back in onResumeCalled rather than from a callback, so the step
 * advances only once the app resumes with the permission granted. Both exits go through
 * goToNextPage, which needs setFlowController to have run first.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationMicrophonePermissionView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.AmbientVoiceUtils
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * The migration's microphone page: asks for the microphone permission, and moves on once it is
 * granted (or skipped, which the summary shows as not carried over).
 */
class AppSettingsMigrationMicrophonePermissionPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val ambientVoiceUtils: AmbientVoiceUtils = AmbientVoiceUtils()
) : AlarmPresenterImpl<AppSettingsMigrationMicrophonePermissionView, AlarmNoClient>(application, msaManager, requestProcessor),
    AppSettingsMigrationMicrophonePermissionPresenter {

    /**
     * Being lateinit, this makes any call to goToNextPage before setFlowController throw.
     */
    private lateinit var flowController: AppSettingsMigrationFlowController

    override fun createClient(): AlarmNoClient = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun setFlowController(flowController: AppSettingsMigrationFlowController) {
        this.flowController = flowController
    }

    /**
     * Example: if the permission is already granted, the page is left with a true result and no
     * prompt appears.
     */
    override fun continueButtonPressed() {
        if (ambientVoiceUtils.isMicrophonePermissionGranted(mAlarmApplication.context)) {
            goToNextPage(true)
        } else {
            view?.requestMicrophonePermissions()
        }
    }

    /**
     * Skipping records the microphone result as false and moves on without prompting.
     */
    override fun skipButtonClicked() {
        goToNextPage(false)
    }

    /**
     * A denial does nothing here, so the user stays on the page and can continue, skip or open the
     * settings.
     */
    override fun onResumeCalled() {
        // Back from the permission prompt (or the system settings) with the permission granted.
        if (ambientVoiceUtils.isMicrophonePermissionGranted(mAlarmApplication.context)) {
            goToNextPage(true)
        }
    }

    /**
     * Only forwards to the view; onResumeCalled checks the permission again when the user returns.
     */
    override fun goToAndroidSettings() {
        view?.goToAndroidSettings()
    }

    private fun goToNextPage(granted: Boolean) {
        flowController.setMicrophonePermissionSucceeded(granted)
        flowController.goToNextPage()
        view?.goToNextFragment(flowController.getFragment())
    }
}
