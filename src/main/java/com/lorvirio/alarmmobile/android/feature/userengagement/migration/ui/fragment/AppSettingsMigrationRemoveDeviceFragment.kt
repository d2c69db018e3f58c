/*
 * Shows the device-removal step of the app settings migration: a radio list of devices and a
 * continue button whose enabled state the presenter sets. onCreate hands the
 * AppSettingsMigrationFlowController from the arguments to the presenter. onViewCreated wires the
 * button, sets the header and asks the presenter to load the list. The view methods showRadioList
 * and enableContinueButton fill the screen, goToNextFragment advances the flow, and the
 * keep-old-device dialog reports back through onDialogFinished, where only result code 1 reaches
 * the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AppSettingMigrationRemoveDeviceLayoutBinding
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationRemoveDevicePresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationRemoveDevicePresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationRemoveDeviceView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.view.BaseRadioButtonLayout
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

/**
 * Screen that allows users to select their current device that is on the list of devices that
 * will be removed in App Settings.
 */
class AppSettingsMigrationRemoveDeviceFragment : AlarmMvpFragment<AlarmNoClient, AppSettingsMigrationRemoveDeviceView, AppSettingsMigrationRemoveDevicePresenter>(R.layout.app_setting_migration_remove_device_layout), AppSettingsMigrationRemoveDeviceView {
    companion object {
        const val REQUEST_CODE_KEEP_OLD_DEVICE_VERIFY = 2
    }

    private val fragmentBinding by viewBinding(AppSettingMigrationRemoveDeviceLayoutBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the same controller lookup as in the other migration fragments: typed
        // getParcelable on Android 13 and up, and an untyped read with an as? cast before that. A
        // missing or mistyped value leaves the presenter without a controller.
        arguments?.also {
            val controller = if (BaseVersionUtils.isVersionAtLeast13()) {
                it.getParcelable("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER", AppSettingsMigrationFlowController::class.java)
            } else {
                it.getParcelable<Parcelable>("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER") as? AppSettingsMigrationFlowController
            }
            controller?.apply {
                presenter.setFlowController(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentBinding.run {
            appMigrationContinueButton.setOnClickListener {
                presenter.continueButtonPressed()
            }
            userEngagementSetupPageHeader.setText(R.string.app_setting_migration_replace_device)
            userEngagementSetupPageHeader.visibility = View.VISIBLE
        }
        // Load radio button list
        presenter.loadRadioButtonLayoutData()
    }

    /**
     * A disabled button does not fire its click listener, so continueButtonPressed cannot be
     * reached until the presenter passes true here.
     */
    override fun enableContinueButton(enabled: Boolean) {
        fragmentBinding.appMigrationContinueButton.isEnabled = enabled
    }

    override fun showRadioList(value: Int, radioButtonSelectedListener: BaseRadioButtonLayout.OnRadioButtonSelectedListener) {
        // The list is initialized with value before the listener is attached; what value selects
        // is decided by initWithValues in BaseRadioButtonLayout.
        with(fragmentBinding.appMigrationRemoveSelection) {
            initWithValues(value)
            setOnRadioButtonSelectedListener(radioButtonSelectedListener)
        }
    }

    override fun goToNextFragment(fragment: AlarmFragment) {
        startNewFragment(fragment, true)
    }

    override fun showKeepingOldDeviceInfoDialog() {
        showFragmentDialog(DialogFactory.buildSureKeepDeviceDialog(this,
                REQUEST_CODE_KEEP_OLD_DEVICE_VERIFY))
    }

    override fun createPresenter(): AppSettingsMigrationRemoveDevicePresenter = AppSettingsMigrationRemoveDevicePresenterImpl(alarmApplication)

    /**
     * Portrait is locked only on non-tablet devices.
     */
    override fun locksToPortrait(): Boolean = !alarmApplication.isTablet

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_KEEP_OLD_DEVICE_VERIFY -> {
                // Only result code 1 from the keep-old-device dialog reaches the presenter. Any
                // other result, and any other request code, is dropped.
                when (resultCode) {
                    1 -> presenter.keepOldDeviceInfoAcknowledged()
                }
            }
        }
    }

    override fun showHistory(): Boolean = false
}
