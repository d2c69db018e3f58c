/*
 * Shows the last onboarding page, which has a single continue button. The click passes the
 * activity, location and engagement-state values from the flow model to the presenter. The view
 * hooks finish the flow: goToDashboard hands the flow model to AmbientOnboardingNavController, and
 * onBoardingComplete either opens a following fragment or ends the host screen, depending on the
 * activity type.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.AmbientOnboardingSetupCompleteFragmentBinding
import com.lorvirio.alarmmobile.android.feature.userengagement.UserEngagementWizardActivity
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingFlowModel
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientOnboardingClient
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientSetupCompletePresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientSetupCompletePresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientOnboardingNavView
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientSetupCompleteView
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment

class AmbientSetupCompleteFragment : AlarmMvpFragment<AmbientOnboardingClient, AmbientSetupCompleteView, AmbientSetupCompletePresenter>(), AmbientSetupCompleteView, AmbientOnboardingNavView {
    /**
     * Set in onCreateView and cleared in onDestroyView; all uses are safe calls.
     */
    private var binding: AmbientOnboardingSetupCompleteFragmentBinding? = null
    private val navController = AmbientOnboardingNavController()
    /**
     * Read lazily from the arguments, once, and then kept. It stays null when the
     * AMBIENT_FLOW_MODEL entry is missing.
     */
    private val flowModel by lazy {
        arguments?.getParcelable<AmbientOnboardingFlowModel>("AMBIENT_FLOW_MODEL")
    }

    override fun createPresenter(): AmbientSetupCompletePresenter {
        return AmbientSetupCompletePresenterImpl(alarmApplication)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = AmbientOnboardingSetupCompleteFragmentBinding.inflate(inflater, container, false)
        binding?.continueButton?.setOnClickListener {
            // Without a flow model the click does nothing, because all three presenter arguments
            // come from it.
            flowModel?.let {
                presenter?.continueButtonClicked(it.activityAccept, it.locationAccept, it.engagementState)
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (activity is ToolbarView) {
            (activity as ToolbarView).setToolbarInfo("", false)
        }
    }

    override fun handleBackButton(): Boolean {
        return true
    }

    override fun goToDashboard() {
        // The flow model is passed along unchanged and may be null.
        navController.navigateToNextPage(flowModel, this)
    }

    override fun startFragment(fragment: AlarmFragment) {
        startNewFragment(fragment, true)
    }

    override fun onBoardingComplete(fragment: AlarmFragment?) {
        // The checks run in order. A following fragment takes priority; otherwise a wizard
        // activity is finished, or MainActivity clears its back stack. In any other host activity
        // nothing happens.
        if (fragment != null) {
            startNewFragment(fragment, true)
        } else if (activity is UserEngagementWizardActivity) {
            activity?.finish()
        } else if (activity is MainActivity) {
            (activity as MainActivity).clearBackStack(true)
        }
    }
}
