/*
 * Shows an onboarding page where the user chooses between using this device and continuing with
 * the device named in the flow model, then presses continue. Each radio button and the continue
 * button only report to the presenter. The view hooks carry the outcome: they check a radio
 * button, show or hide the activity's loading bar, move on through AmbientOnboardingNavController,
 * finish the activity, or complete onboarding after first telling the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment

import com.lorvirio.alarmmobile.android.feature.userengagement.common.businessobject.UserEngagementStateEnum
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCareReceiverOnboardingWelcomeBackFragmentBinding
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingFlowModel
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientOnboardingClient
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientWelcomeBackPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientWelcomeBackPresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientOnboardingNavView
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientWelcomeBackView
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment

class AmbientWelcomeBackFragment :
    AlarmMvpFragment<AmbientOnboardingClient, AmbientWelcomeBackView, AmbientWelcomeBackPresenter>(),
    AmbientWelcomeBackView, AmbientOnboardingNavView {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView, so the hooks below fall
     * silent afterwards.
     */
    private var viewBinding: AmbientCareReceiverOnboardingWelcomeBackFragmentBinding? = null
    private val flowModel by lazy {
        arguments?.getParcelable<AmbientOnboardingFlowModel>("AMBIENT_FLOW_MODEL")
    }
    private val navController = AmbientOnboardingNavController()

    override fun createPresenter(): AmbientWelcomeBackPresenter {
        return AmbientWelcomeBackPresenterImpl(alarmApplication)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = AmbientCareReceiverOnboardingWelcomeBackFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        // Falls back to an empty string when the flow model or its description is missing. The
        // same value fills both the name label and the formatted radio text.
        val deviceName = flowModel?.currentDeviceDescription ?: ""
        viewBinding?.apply {
            currentDeviceName.text = deviceName
            // Only a button becoming checked is reported to the presenter; unchecking it triggers
            // no call.
            useThisDeviceRadioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) presenter.useThisDeviceClicked()
            }
            continueUseDeviceRadioButton.text =
                getString(R.string.continue_using_device_text, deviceName)
            continueUseDeviceRadioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) presenter.continueUseDeviceClicked()
            }
            continueButton.setOnClickListener {
                presenter.continueButtonClicked()
            }
        }
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        if (activity is ToolbarView) {
            (activity as ToolbarView).setToolbarInfo("", false)
        }
    }

    override fun highlightContinueUsingDevice() {
        // Setting isChecked to true fires this button's checked-change listener when the state
        // actually changes, so the presenter also receives continueUseDeviceClicked. If the button
        // is already checked, no call follows.
        viewBinding?.continueUseDeviceRadioButton?.isChecked = true
    }

    override fun highlightUseThisDevice() {
        // Same feedback as above: a change to checked also calls useThisDeviceClicked on the
        // presenter.
        viewBinding?.useThisDeviceRadioButton?.isChecked = true
    }

    override fun navigateToNextPage() {
        navController.navigateToNextPage(flowModel, this)
    }

    override fun exitActivity() {
        // Finishes the host activity rather than removing only this fragment.
        alarmActivity.finish()
    }

    override fun showLoading(isLoading: Boolean) {
        // Uses the activity's loading bar instead of a view in this fragment's layout.
        if (isLoading) {
            alarmActivity.showLoadingBar()
        } else {
            alarmActivity.hideLoadingBar()
        }
    }

    override fun onBoardingComplete(fragment: AlarmFragment?) {
        // The presenter is told first, using NOT_SET when there is no flow model. The boolean is
        // true only when a following fragment exists. With a null fragment nothing else happens
        // here.
        presenter?.onBoardingComplete(flowModel?.engagementState ?: UserEngagementStateEnum.NOT_SET,
            fragment != null)
        if (fragment != null) {
            startNewFragment(fragment, true)
        }
    }

    override fun startFragment(fragment: AlarmFragment) {
        startNewFragment(fragment, true)
    }
}
