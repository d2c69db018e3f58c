/*
 * Shows the first page of the settings migration flow: a radio list of MigrationStartPageOptions
 * and a continue button, managed by its presenter. newInstance puts the flow controller into the
 * arguments, and onCreate reads it back under the same key and gives it to the presenter. In
 * onViewCreated the page sets its description, wires the button, asks the presenter to load the
 * radio data and clears the toolbar. The presenter's answer comes back through showRadioList. When
 * the user continues, the presenter calls one of three routes: start new user setup, finish the
 * wizard, or open another fragment.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AppSettingMigrationStartLayoutBinding
import com.lorvirio.alarmmobile.android.feature.userengagement.UserEngagementWizardActivity
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.MigrationStartPageOptions
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.client.AppSettingsMigrationClient
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationStartPagePresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationStartPagePresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationStartPageView
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.NewUserSetupData
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.ui.fragment.NewUserSetupFragmentMVP
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.view.BaseRadioButtonLayout
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

class AppSettingsMigrationStartPageFragment : AlarmMvpFragment<AppSettingsMigrationClient, AppSettingsMigrationStartPageView, AppSettingsMigrationStartPagePresenter>(R.layout.app_setting_migration_start_layout),
    AppSettingsMigrationStartPageView {

    private val fragmentBinding: AppSettingMigrationStartLayoutBinding by viewBinding(AppSettingMigrationStartLayoutBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The version check chooses the typed getParcelable on Android 13 and later, and the
            // deprecated untyped call with a safe cast on older versions, so a missing or
            // mismatched value ends up as null.
            val flowController = if (BaseVersionUtils.isVersionAtLeast13()) {
                it.getParcelable("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER", AppSettingsMigrationFlowController::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelable<Parcelable>("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER") as? AppSettingsMigrationFlowController
            }
            // When the controller is absent, nothing is passed to the presenter.
            if (flowController != null) {
                presenter.setFlowController(flowController)
            }
        }
    }

    override fun createPresenter(): AppSettingsMigrationStartPagePresenter {
        return AppSettingsMigrationStartPagePresenterImpl(getAlarmApplication())
    }

    override fun showRadioList(selected: Int, radioButtonSelectedListener: BaseRadioButtonLayout.OnRadioButtonSelectedListener) {
        // The option texts are stored as string resource IDs and are resolved to strings here in
        // the fragment, because the presenter supplies only the selected position and the
        // listener.
        val radioButtonOptions = MigrationStartPageOptions.getTextsRes().map { getString(it) }.toTypedArray()
        with(fragmentBinding) {
            appMigrationStartSelection.let { radioButtonLayout ->
                radioButtonLayout.initWithValues(radioButtonOptions, MigrationStartPageOptions.valueToSelect(), selected, false)
                // The presenter's listener is attached directly, so selection events reach it
                // without going through the fragment.
                radioButtonLayout.setOnRadioButtonSelectedListener(radioButtonSelectedListener)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(fragmentBinding) {
            userEngagementPageDescription.setText(presenter.pageDescription)
            appMigrationContinueButton.setOnClickListener {
                presenter.continueButtonPressed()
            }
            // The presenter responds by calling showRadioList, so this call must come after the
            // binding exists.
            presenter.loadRadioButtonsLayoutData()
            // A null title with false removes the toolbar title and back arrow on this entry page.
            clearToolbar()
        }
    }

    override fun locksToPortrait(): Boolean {
        return !alarmApplication.isTablet
    }

    override fun enableContinueButton(isEnabled: Boolean) {
        fragmentBinding.appMigrationContinueButton.isEnabled = isEnabled
    }

    override fun loadNewUserSetup(newUserSetupData: NewUserSetupData) {
        // When the host is not a UserEngagementWizardActivity, the safe cast gives null and no
        // setup fragment is attached.
        val activity = activity as? UserEngagementWizardActivity
        activity?.attachFragment(NewUserSetupFragmentMVP.newInstance(newUserSetupData, true))
    }

    /**
     * Leaves the migration flow by letting the wizard activity finish, and does nothing if the
     * host is a different activity.
     */
    override fun loadDashboard() {
        (activity as? UserEngagementWizardActivity)?.onFinish()
    }

    override fun goToNextFragment(alarmFragment: AlarmFragment?) {
        startNewFragment(alarmFragment, true)
    }

    private fun clearToolbar() {
        (activity as? ToolbarView)?.setToolbarInfo(null, false)
    }

    /**
     * Returning false leaves this page out of the history.
     */
    override fun showHistory(): Boolean {
        return false
    }

    companion object {
        /**
         * The argument key must stay the same as the one read in onCreate, otherwise the presenter
         * never receives the flow controller.
         */
        fun newInstance(flowController: AppSettingsMigrationFlowController): AppSettingsMigrationStartPageFragment {
            return AppSettingsMigrationStartPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER", flowController)
                }
            }
        }
    }
}
