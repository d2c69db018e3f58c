/*
 * Shows the onboarding screen that asks the user to turn on the microphone and sends its two
 * button taps and each resume to the presenter. Permission requests, opening the system settings
 * and dialog results go to a MicrophoneRequestViewHelper built around this fragment, which is
 * given the presenter to report results. When the presenter calls goToNextPage, the flow model
 * read from the fragment arguments goes to AmbientOnboardingNavController, which either starts the
 * next fragment or ends onboarding.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientOnboardingTwoButtonsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.fragment.MicrophoneRequestViewHelper
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.MicrophoneRequestView
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingFlowModel
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientMicrophonePermissionPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientMicrophonePermissionPresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientMicrophonePermissionView
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientOnboardingNavView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.StringUtils

class AmbientMicrophonePermissionFragment :
    AlarmMvpFragment<AlarmNoClient, AmbientMicrophonePermissionView, AmbientMicrophonePermissionPresenter>(
        R.layout.ambient_onboarding_two_buttons_layout
    ),
    AmbientMicrophonePermissionView,
    AmbientOnboardingNavView,
    MicrophoneRequestView {

    /**
     * Read once on first use. It is null when there are no arguments or nothing is stored under
     * the key. The version check picks the typed getParcelable overload, which exists only from
     * Android 13 (API 33); older releases use the deprecated untyped call.
     */
    private val flowModel: AmbientOnboardingFlowModel? by lazy {
        arguments?.let {
            if (BaseVersionUtils.isVersionAtLeast13()) {
                it.getParcelable("AMBIENT_FLOW_MODEL", AmbientOnboardingFlowModel::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelable("AMBIENT_FLOW_MODEL")
            }
        }
    }
    /**
     * Holds no state, so each goToNextPage call routes only on the flow model it is given.
     */
    private var navController = AmbientOnboardingNavController()
    private val microphoneRequestViewHelper = MicrophoneRequestViewHelper(this)

    /**
     * Binds the view inflated from the layout passed to the superclass constructor, so it can be
     * read only once that view exists, as in onViewCreated.
     */
    private val microphonePermissionLayoutBinding by viewBinding(AmbientOnboardingTwoButtonsLayoutBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        microphonePermissionLayoutBinding.apply {
            image.setImageResource(R.drawable.ambient_voice_microphone_permission)
            title.setText(R.string.ambient_voice_enable_microphone_permission_title)
            // fromHtml parses the markup in the string resource, and toString then drops the
            // styling spans, so only the plain text is shown.
            firstBodyMessage.text =
                StringUtils.fromHtml(getString(R.string.ambient_voice_enable_microphone_permission_message)).toString()

            continueButton.apply {
                setText(R.string.ambient_turn_on)
                setOnClickListener {
                    presenter.turnOnMicrophoneClicked()
                }
            }

            skipButton.apply {
                setText(R.string.ambient_skip)
                setOnClickListener {
                    presenter.skipButtonClicked()
                }
            }
        }
    }

    override fun createPresenter() = AmbientMicrophonePermissionPresenterImpl(
        alarmApplication
    )

    override fun goToNextPage() {
        navController.navigateToNextPage(flowModel, this)
    }

    override fun startFragment(fragment: AlarmFragment) {
        startNewFragment(fragment, true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the app comes back from a permission dialog or the
        // settings screen.
        presenter?.onResume()
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only the request and result codes reach the helper; the returned intent is not passed
        // on.
        microphoneRequestViewHelper.onDialogFinished(requestCode, resultCode, presenter)
    }

    override fun requestMicrophonePermissions() {
        microphoneRequestViewHelper.requestMicrophonePermissions()
    }

    override fun goToAndroidSettings() {
        microphoneRequestViewHelper.goToAndroidSettings()
    }
}
