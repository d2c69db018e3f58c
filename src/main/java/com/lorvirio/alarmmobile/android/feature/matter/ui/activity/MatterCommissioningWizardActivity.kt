/*
 * Hosts the Matter commissioning wizard screen: it inflates the layout, brands the toolbar, and
 * implements the view and navigator callbacks that the presenter and step fragments use. Steps
 * arrive as MatterCommissioningWizardStep values, and the local step factory turns them into
 * fragments shown in the container. Completions go back to the presenter after a delay, and the
 * presenter then picks the next step. A fresh launch triggers the presenter's new-session setup
 * once in onStart, and a finishing destroy lets the presenter clear the stored session.
 */
package com.lorvirio.alarmmobile.android.feature.matter.ui.activity

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.AlarmMvpFragmentActivity
import com.lorvirio.alarmmobile.android.databinding.MatterCommissioningWizardActivityBinding
import com.lorvirio.alarmmobile.android.feature.matter.businessobject.MatterCommissioningWizardStep
import com.lorvirio.alarmmobile.android.feature.matter.businessobject.MatterCommissioningWizardStepFactory
import com.lorvirio.alarmmobile.android.feature.matter.dependencyprovider.CommissioningSessionDependencyProvider
import com.lorvirio.alarmmobile.android.feature.matter.presenter.MatterCommissioningWizardPresenter
import com.lorvirio.alarmmobile.android.feature.matter.presenter.MatterCommissioningWizardPresenterImpl
import com.lorvirio.alarmmobile.android.feature.matter.ui.view.MatterCommissioningWizardNavigator
import com.lorvirio.alarmmobile.android.feature.matter.ui.view.MatterCommissioningWizardView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.BrandingUtils
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class MatterCommissioningWizardActivity :
    AlarmMvpFragmentActivity<AlarmNoClient, MatterCommissioningWizardView, MatterCommissioningWizardPresenter>(),
    MatterCommissioningWizardView,
    MatterCommissioningWizardNavigator {

    private lateinit var binding: MatterCommissioningWizardActivityBinding

    /**
     * True only when the activity was created without saved state, so a recreated activity keeps
     * its restored fragments and does not restart the session.
     */
    private var isNewSession: Boolean = false

    /**
     * A separate factory from the presenter's: the presenter picks steps, and this one maps them
     * to fragments.
     */
    private val stepFactory = MatterCommissioningWizardStepFactory()

    override fun getFragmentContainerId(): Int = R.id.fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MatterCommissioningWizardActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbarBranding()

        // Cancel is routed through the presenter, which asks this activity to exitWizard.
        binding.toolbarLayout.cancelButton.setOnClickListener {
            presenter.onCancelButtonClicked()
        }

        isNewSession = savedInstanceState == null
    }

    private fun setUpToolbarBranding() {
        // Set the Toolbar to act as the ActionBar for this Activity window.
        setSupportActionBar(binding.toolbarLayout.toolbar)

        // Hide the navigation arrow
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setHomeButtonEnabled(false)
            setDisplayShowTitleEnabled(false)
        }

        val brandingManager = alarmApplication.brandingManager

        val toolbarColor = brandingManager.getToolbarColor(this)

        BrandingUtils.brandWindow(
            this,
            window,
            supportActionBar,
            resources,
            brandingManager.getNotificationBarColor(this),
            toolbarColor,
            toolbarColor
        )
    }

    override fun onStart() {
        super.onStart()

        // Reset after the first call so later onStart calls, such as returning from the
        // background, do not reset the wizard.
        if (isNewSession) {
            presenter.onNewSession()
            isNewSession = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // isFinishing separates a real exit from a configuration-change destroy, so the session
        // survives rotation and is cleared only when the wizard closes.
        if (isFinishing) {
            presenter.onFinish()
        }
    }

    override fun showHideToolbarTitle(show: Boolean) {
        binding.toolbarLayout.brandingTextView.root.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setToolbarTitleText(resId: Int) {
        binding.toolbarLayout.brandingTextView.brandingTextView.text = viewContext.getText(resId)
    }

    override fun showHideCancelButton(show: Boolean) {
        binding.toolbarLayout.cancelButton.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun exitWizard() {
        finish()
    }

    override fun seekToFirstStep(step: MatterCommissioningWizardStep) {
        // Not added to the back stack, so there is no earlier wizard step for Back to return to.
        pushFragment(stepFactory.getFragment(step), addToBackStack = false, showAnimations = true)
    }

    override fun seekToStep(step: MatterCommissioningWizardStep) {
        pushFragment(stepFactory.getFragment(step), addToBackStack = true, showAnimations = true)
    }

    /**
     * Shows a wizard step in the container; with addToBackStack, Back returns to the step before.
     */
    private fun pushFragment(fragment: AlarmFragment, addToBackStack: Boolean, showAnimations: Boolean) {
        // showAnimations is consulted only on this back-stack path; attachFragment is called
        // without it.
        if (addToBackStack) {
            if (showAnimations) {
                replaceFragment(fragment, android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
            } else {
                replaceFragment(fragment)
            }
        } else {
            attachFragment(fragment, false, false)
        }
    }

    override fun notifyStepCompleted(step: MatterCommissioningWizardStep, delayMillis: Long) {
        // The captured step is reported to the presenter after delayMillis, and the presenter then
        // seeks to the following step.
        alarmApplication.postDelayed({ presenter.onStepCompleted(step) }, delayMillis)
    }

    /**
     * Builds the presenter with fresh collaborator instances each time it is called.
     */
    override fun createPresenter() = MatterCommissioningWizardPresenterImpl(
        application = alarmApplication,
        msaManager = MultiSystemAccessManager(),
        requestProcessor = RequestProcessor(),
        commissioningSessionDependencyProvider = CommissioningSessionDependencyProvider(),
    )

    companion object {}

    // region UN-IMPLEMENTED INTERFACE METHODS

    override fun setFooterVisibility(visibility: Int) = Unit

    /**
     * Back-stack changes, fragment property updates and missing connections need no handling here;
     * each override is a no-op.
     */
    override fun onBackStackChanged() = Unit

    override fun updateForFragmentProperties(alarmFragment: AlarmFragment) = Unit

    override fun <T : BaseRequest<*>> handleNoConnection(request: T?) = Unit

    /**
     * Reports no update key as relevant to this screen.
     */
    override fun isUpdateRelevant(key: String?) = false

    // endregion
}
