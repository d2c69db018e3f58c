/*
 * Shows one page of the ambient onboarding flow that asks the user to turn on activity sharing,
 * with skip and turn-on buttons wired to a presenter. The flow model arrives in the fragment
 * arguments and carries the user's acceptance. The continue button sets that flag before the
 * presenter is told, and onResume and the permission result both pass it back to the presenter.
 * Callbacks from the view interfaces let the presenter move to the next page, request permissions
 * or start another fragment. Permission requests use request code 25, which
 * onRequestPermissionsResult matches to resume the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientOnboardingTwoButtonsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingFlowModel
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientActivitySharingPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientActivitySharingPresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientActivitySharingView
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientOnboardingNavView
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient

/**
 * Ambient onboarding page that asks the user to turn on activity sharing.
 * @property navController navigation controller for the ambient onboarding flow
 */
class AmbientActivitySharingFragment :
    AlarmMvpFragment<AlarmNoClient, AmbientActivitySharingView, AmbientActivitySharingPresenter>(),
    AmbientActivitySharingView, AmbientOnboardingNavView {

    private var navController = AmbientOnboardingNavController()
    /**
     * Read once, on first access, from the "AMBIENT_FLOW_MODEL" argument. It is null when there
     * are no arguments or no such entry; every use below then treats acceptance as false and skips
     * the assignment.
     */
    private val flowModel: AmbientOnboardingFlowModel? by lazy {
        arguments?.getParcelable(
            "AMBIENT_FLOW_MODEL"
        )
    }

    override fun createPresenter(): AmbientActivitySharingPresenterImpl {
        return AmbientActivitySharingPresenterImpl(alarmApplication)
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and cleared there so the destroyed
     * view hierarchy is not held.
     */
    private var viewBinding: AmbientOnboardingTwoButtonsLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding =
            AmbientOnboardingTwoButtonsLayoutBinding.inflate(inflater, container, false)

        viewBinding?.run {
            title.setText(R.string.ambient_activity_sharing)
            image.setImageResource(R.drawable.ambient_activity_sharing)
            firstBodyMessage.setText(R.string.ambient_activity_sharing_information)
            skipButton.apply {
                setOnClickListener{ presenter?.skipButtonClicked() }
                setText(R.string.ambient_skip)
            }
            continueButton.apply {
                setOnClickListener{
                    // Set before the presenter is notified so that later onResume calls report
                    // acceptance as true, for example after returning from the permission dialog
                    // or the settings screen.
                    flowModel?.activityAccept = true
                    presenter?.turnOnButtonClicked()
                }
                setText(R.string.ambient_turn_on)
            }
        }

        return viewBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this page, such as coming back from app settings, and reports
        // false when nothing was accepted or no flow model exists.
        presenter?.onResume(flowModel?.activityAccept ?: false)
        (activity as? ToolbarView)?.setToolbarInfo(
            "",
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
    * calls the Ambient Onboarding nav controller
    */
    override fun goToNextPage() {
        navController.navigateToNextPage(flowModel, this)
    }

    /**
    * If the permissions were requested before and no rationale should be shown for any of them,
    * opens the app's system settings. Otherwise, shows the system permission prompt.
    */
    override fun requestPermissions(prefKey: String, requiredPermissions: Array<String>) {
        // Does nothing when the fragment has no context, for example when detached.
        context?.let { context ->
            if (LocationRequestFragmentHelper.haveRequestedRequiredPermissions(context, prefKey)) {
                // it was denied before - go to Settings
                if (requiredPermissions.none { shouldShowRequestPermissionRationale(it) }) {
                    // Settings opens only when the permissions were requested before and no
                    // rationale is due for any of them, a state in which the system prompt may no
                    // longer appear.
                    context.startActivity(LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(context)) // go to app settings
                    return
                }
            }
            // Code 25 must match the check in onRequestPermissionsResult, or the presenter is
            // never resumed after the prompt.
            requestPermissions(25, requiredPermissions) // regular case
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        context?.let {
            if (requestCode == 25) {
                // Grant results are not inspected here; the presenter gets only the current
                // acceptance flag.
                presenter?.onResume(flowModel?.activityAccept ?: false)
            } else {
                // Other request codes go to the superclass, but only while a context exists.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun startFragment(fragment: AlarmFragment) {
        startNewFragment(fragment, true)
    }

    override fun handleBackButton(): Boolean {
        return true
    }
}
