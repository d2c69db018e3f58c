/*
 * Builds the ordered list of entries for the app settings screen, one FragmentSettingItem per
 * screen the user may open. Device and build conditions come from BuilderToggle, and account
 * permissions come from the multi-system access manager through hasSufficientPermissions. Entries
 * appear in the order the checks run. Each call creates a new list and new fragment instances.
 * Both collaborators are constructor parameters with defaults.
 */
package com.lorvirio.alarmmobile.android.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.appdiagnostics.ui.fragment.UploadLogFragment
import com.lorvirio.alarmmobile.android.permission.LogToFilePermissionChecker
import com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.ui.fragment.ProtectingPrivacySettingsFragment
import com.lorvirio.alarmmobile.android.feature.appearancesettings.view.AppearanceSettingsFragment
import com.lorvirio.alarmmobile.android.feature.auth.permission.MobileWebServicesWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.fragment.DeviceControlsSettingsDetailsFragment
import com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.fragment.DeviceControlsSettingsFragment
import com.lorvirio.alarmmobile.android.feature.devicesettings.builder.DeviceSettingFrameworkBuilder
import com.lorvirio.alarmmobile.android.feature.devicesettings.permissions.GetPanelDeviceSettingsPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.editdashboard.ui.AdtEditDashboardFragment
import com.lorvirio.alarmmobile.android.feature.geoservices.permission.MobileLocationPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationFragmentMvp
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.fragment.ShortcutsFragment
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class NormalSettingItemsBuilder(private val msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                                private val builderToggle: BuilderToggle = BuilderToggleImpl()) : SettingItemBuilder {
    override fun buildSettingItems(settingsFragment: AppSettingsFragment): ArrayList<SettingItem> {
        val settingItems: ArrayList<SettingItem> = ArrayList()

        // Needs both the dark mode setting toggle and the version check; if either is false, there
        // is no appearance entry.
        if (builderToggle.isDarkModeSettingEnabled() && builderToggle.isVersionAtLeast10()) {
            settingItems.add(FragmentSettingItem(settingsFragment,
                    R.string.settings_appearance, AppearanceSettingsFragment()))
        }

        // Hidden entirely when isADT or bottom navigation is on. Missing write permission does not
        // hide it; the entry is still added but made unclickable.
        if (!builderToggle.isADT() && !builderToggle.isBottomNavEnabled()) {
            settingItems.add(FragmentSettingItem(settingsFragment,
                    R.string.settings_edit_home_screen, AdtEditDashboardFragment())
                    .apply {
                        if (!(msaManager.hasSufficientPermissions(MobileWebServicesWritePermissionChecker()))) {
                            setIsClickable(false)
                        }
                    })
        }

        if(msaManager.hasSufficientPermissions(MobileLocationPermissionsChecker())) {
            settingItems.add(FragmentSettingItem(settingsFragment, R.string.menu_geo_services,
                LocationFragmentMvp()))
        }

        // Only the label depends on biometrics. The same PasscodeSettingsFragment is used either
        // way, and the passcode entry is the one item added in every case.
        val passcodeString = if (builderToggle.canAuthenticateBiometrics(settingsFragment.requireContext())) {
            R.string.menu_passcode_and_biometrics
        } else {
            R.string.menu_passcode
        }

        settingItems.add(FragmentSettingItem(settingsFragment,
                passcodeString, PasscodeSettingsFragment()))

        // The shortcuts entry depends only on the platform version check from the toggle, not on
        // any account permission.
        if (builderToggle.isVersionAtLeastNougatMr1()) {
            settingItems.add(FragmentSettingItem(settingsFragment, R.string.settings_shortcuts,
                    ShortcutsFragment()))
        }

        if (builderToggle.isFirebaseAnalyticsEnabled()) {
            settingItems.add(FragmentSettingItem(settingsFragment, R.string.in_app_analytics,
                ProtectingPrivacySettingsFragment()))
        }

        // Sending the app's log to support (the upload needs the log-to-file permission).
        if (msaManager.hasSufficientPermissions(LogToFilePermissionChecker())) {
            settingItems.add(FragmentSettingItem(settingsFragment, R.string.menu_app_diagnostics, UploadLogFragment()))
        }

        // The panel's own settings (the device settings framework), for users who may change them.
        if (msaManager.hasSufficientPermissions(GetPanelDeviceSettingsPermissionsChecker())) {
            settingItems.add(FragmentSettingItem(settingsFragment, R.string.menu_panel_settings,
                DeviceSettingFrameworkBuilder.newAllPanelSettingsGroupInstance()))
        }

        // When device controls are supported, the target depends on how many systems are
        // available. With two or more, the user first picks a system in
        // DeviceControlsSettingsFragment. With one or none, the details screen opens directly for
        // getSystemInfo(). For example, 2 systems gives the list and 1 gives the details.
        if (builderToggle.supportsDeviceControls()) {
            val deviceControlsFragment = if (msaManager.getAvailableSystems().size > 1) {
                DeviceControlsSettingsFragment.newInstance()
            } else {
                DeviceControlsSettingsDetailsFragment.newInstance(msaManager.getSystemInfo())
            }
            settingItems.add(FragmentSettingItem(settingsFragment, R.string.device_controls, deviceControlsFragment))
        }

        return settingItems
    }
}
