/*
 * Shows a screen where the user picks one of several PushGeoDevice entries from a radio list and
 * continues, acting as a passive MVP view for its presenter. In onCreate it takes the
 * AppSettingsMigrationFlowController from the fragment arguments and gives it to the presenter. In
 * onViewCreated it wires the continue button and sets the header, then asks the presenter for the
 * list data, which the presenter sends back through showRadioList. From then on the presenter
 * drives the screen through the view callbacks: enabling and focusing the continue button, showing
 * the back arrow, popping the back stack or opening the next fragment.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.accessibility.AccessibilityEvent

import androidx.core.view.isVisible

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AppSettingMigrationSelectionLayoutBinding
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.PushGeoDevice
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationSelectDevicePresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationSelectDevicePresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationSelectDeviceView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

class AppSettingsMigrationSelectDeviceFragment : AlarmMvpFragment<AlarmNoClient, AppSettingsMigrationSelectDeviceView, AppSettingsMigrationSelectDevicePresenter>(R.layout.app_setting_migration_selection_layout),
    AppSettingsMigrationSelectDeviceView {

    private val fragmentBinding: AppSettingMigrationSelectionLayoutBinding by viewBinding(AppSettingMigrationSelectionLayoutBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // On Android 13 and later the typed getParcelable overload is used, while older
            // versions use the deprecated untyped call with a safe cast, so a value of the wrong
            // type becomes null instead of throwing.
            val flowController = if (BaseVersionUtils.isVersionAtLeast13()) {
                it.getParcelable("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER", AppSettingsMigrationFlowController::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelable<Parcelable>("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER") as? AppSettingsMigrationFlowController
            }
            // With no arguments, or no valid controller under the key, setFlowController is never
            // called and the presenter keeps whatever state it already has.
            if (flowController != null) {
                presenter.setFlowController(flowController)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(fragmentBinding) {
            appMigrationContinueButton.setOnClickListener {
                presenter.continueButtonPressed()
            }
            userEngagementSetupPageHeader.setText(R.string.app_setting_migration_copy_settings)
            userEngagementSetupPageHeader.isVisible = true
            // This call has to run after the binding is available, because the presenter answers
            // it by calling showRadioList, which fills deviceSelectionLayout.
            presenter.loadRadioButtonsLayoutData()
            // Sends a focus event on the title and description container so a screen reader starts
            // reading there when the page opens.
            migrationDeviceSelectionTitleDescContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * Phones stay in portrait, while tablets may rotate.
     */
    override fun locksToPortrait(): Boolean {
        return !alarmApplication.isTablet
    }

    override fun createPresenter(): AppSettingsMigrationSelectDevicePresenter {
        return AppSettingsMigrationSelectDevicePresenterImpl(getAlarmApplication())
    }

    override fun handleBackButton(): Boolean {
        return presenter.handleBackButton()
    }

    override fun showToolbarBackButton() {
        (activity as? ToolbarView)?.setToolbarInfo(null, true)
    }

    override fun enableContinueButton(isEnabled: Boolean) {
        fragmentBinding.appMigrationContinueButton.isEnabled = isEnabled
    }

    // Moves accessibility focus to the continue button after a short delay.
    override fun focusContinueButton() {
        Handler(Looper.getMainLooper()).postDelayed({
            fragmentBinding.appMigrationContinueButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 500)
    }

    override fun showRadioList(
        userOptionsTexts: List<Pair<String, Int>>,
        values: Array<PushGeoDevice>,
        selected: Int,
        radioButtonSelectedListener: (Any) -> Unit
    ) {
        val radioButtonLayout = fragmentBinding.deviceSelectionLayout
        // The display texts, the device values and the selected position go to the layout as
        // supplied, so the presenter decides both the order and which entry starts checked.
        radioButtonLayout.initWithValues(userOptionsTexts, values, selected)
        // The layout reports the chosen value as Any, and it is passed on unchanged to the
        // presenter's callback.
        radioButtonLayout.setOnRadioButtonSelectedListener {
            radioButtonSelectedListener.invoke(it)
        }
    }

    override fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    override fun goToNextFragment(alarmFragment: AlarmFragment?) {
        startNewFragment(alarmFragment, true)
    }

    /**
     * Returning false leaves this page out of the history.
     */
    override fun showHistory(): Boolean {
        return false
    }

    companion object
}
