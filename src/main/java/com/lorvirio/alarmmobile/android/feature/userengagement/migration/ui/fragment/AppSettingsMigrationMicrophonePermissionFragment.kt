/*
 * Runs the microphone-permission step of the app settings migration flow. onCreate hands the flow
 * controller from the arguments to the presenter, and onViewCreated fills the shared engagement
 * layout with microphone text and wires continue and skip to the presenter. The presenter drives
 * navigation and calls back here to request the permission or open settings. Those actions, and
 * dialog results, are handed to MicrophoneRequestViewHelper.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.UserEngagementFeatureLayoutBinding
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.fragment.MicrophoneRequestViewHelper
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.MicrophoneRequestView
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationMicrophonePermissionPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationMicrophonePermissionPresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationMicrophonePermissionView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.StringUtils

class AppSettingsMigrationMicrophonePermissionFragment :
    AlarmMvpFragment<AlarmNoClient, AppSettingsMigrationMicrophonePermissionView, AppSettingsMigrationMicrophonePermissionPresenter>(
        R.layout.user_engagement_feature_layout
    ),
    AppSettingsMigrationMicrophonePermissionView, MicrophoneRequestView {

    private val microphonePermissionLayoutBinding: UserEngagementFeatureLayoutBinding by viewBinding(
        UserEngagementFeatureLayoutBinding::bind
    )

    /**
     * The helper is built with this fragment as its MicrophoneRequestView, which is why the class
     * also implements that interface.
     */
    private val microphoneRequestViewHelper = MicrophoneRequestViewHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no controller stored, the presenter is left without a flow
        // controller.
        arguments?.let { args ->
            val appSettingsMigrationFlowController =
                if (BaseVersionUtils.isVersionAtLeast13()) {
                    args.getParcelable(
                        "APP_SETTINGS_MIGRATION_FLOW_CONTROLLER",
                        AppSettingsMigrationFlowController::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER") as? AppSettingsMigrationFlowController
                }
            appSettingsMigrationFlowController?.let {
                presenter.setFlowController(it)
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The turn-on button keeps the layout's own text, and the gradient is never hidden here.
        microphonePermissionLayoutBinding.apply {
            userEngagementFeatureImage.setImageResource(R.drawable.ambient_voice_microphone_permission)
            userEngagementPageHeader.setText(R.string.ambient_voice_enable_microphone_permission_title)
            val pageDescription = getString(R.string.ambient_voice_enable_microphone_permission_message)
            userEngagementPageDescription.text = StringUtils.fromHtml(pageDescription)
            userEngagementTurnOnButton.setOnClickListener {
                presenter.continueButtonPressed()
            }
            userEngagementNoThanksButton.setOnClickListener {
                presenter.skipButtonClicked()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter is called after super.onResume and gets no permission state as arguments.
        presenter.onResumeCalled()
    }

    override fun locksToPortrait(): Boolean {
        return !alarmApplication.isTablet
    }

    override fun goToNextFragment(fragment: AlarmFragment) {
        startNewFragment(fragment, true)
    }

    override fun createPresenter(): AppSettingsMigrationMicrophonePermissionPresenter {
        return AppSettingsMigrationMicrophonePermissionPresenterImpl(alarmApplication)
    }

    override fun goToAndroidSettings() {
            microphoneRequestViewHelper.goToAndroidSettings()
    }

    override fun requestMicrophonePermissions() {
        microphoneRequestViewHelper.requestMicrophonePermissions()
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter is passed along so the helper can report the dialog outcome. The Intent
        // data is not used.
        microphoneRequestViewHelper.onDialogFinished(requestCode, resultCode, presenter)
    }
}
