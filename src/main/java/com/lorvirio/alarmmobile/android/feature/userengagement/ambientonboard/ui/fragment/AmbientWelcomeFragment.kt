/*
 * Shows the welcome screen of the ambient onboarding flow and hands its decisions to a presenter.
 * The Continue button forwards the tap to the presenter. When the presenter answers through
 * continueToOnboarding, the nav controller moves on using the flow model from the fragment
 * arguments. startFragment lets navigation code push a page through startNewFragment. The view
 * binding lives only between onCreateView and onDestroyView.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientOnboardingWelcomeLayoutBinding
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingFlowModel
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientWelcomeClient
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientWelcomePresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientWelcomePresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientOnboardingNavView
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientWelcomeView
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment

class AmbientWelcomeFragment : AlarmMvpFragment<AmbientWelcomeClient, AmbientWelcomeView, AmbientWelcomePresenter>(), AmbientOnboardingNavView,
    AmbientWelcomeView {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment does not
     * keep the destroyed view hierarchy.
     */
    private var viewBinding: AmbientOnboardingWelcomeLayoutBinding? = null
    private var navController: AmbientOnboardingNavController = AmbientOnboardingNavController()
    /**
     * Read from the arguments on first access and then cached; null when the fragment has no
     * arguments or no value under this key.
     */
    private val flowModel by lazy {
        arguments?.getParcelable<AmbientOnboardingFlowModel?>("AMBIENT_FLOW_MODEL")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = AmbientOnboardingWelcomeLayoutBinding.inflate(inflater, container, false).apply {
            continueButton.setText(R.string.ambient_continue)
            continueButton.setOnClickListener {
                presenter.continueButtonClicked()
            }
        }
        return viewBinding?.root
    }

    /**
     * On every resume this clears the toolbar title, but only if the host activity implements
     * ToolbarView; otherwise nothing changes.
     */
    override fun onResume() {
        super.onResume()
        (activity as? ToolbarView)?.setToolbarInfo("", false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
    override fun startFragment(fragment: AlarmFragment) {
        startNewFragment(fragment, true)
    }

    override fun showLoading(isLoading: Boolean) {
        if (isLoading) showLoadingBar() else hideLoadingBar()
    }

    override fun continueToOnboarding() {
        // Passes this fragment as the navigation view, along with a flow model that may be null.
        navController.navigateToNextPage(flowModel, this);
    }

    override fun createPresenter(): AmbientWelcomePresenterImpl {
        return AmbientWelcomePresenterImpl(alarmApplication)
    }
}
