/*
 * Turns a migration page value into a new fragment for that page and loads the flow controller,
 * then any saved state, into the fragment's arguments. A null or unmapped page yields null, and no
 * Bundle is built in that case.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment.AppSettingsMigrationLocationServicesFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment.AppSettingsMigrationMicrophonePermissionFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment.AppSettingsMigrationProtectingPrivacyFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment.AppSettingsMigrationPushNotificationsFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment.AppSettingsMigrationRemoveDeviceFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment.AppSettingsMigrationSelectDeviceFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment.AppSettingsMigrationStartPageFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment.AppSettingsMigrationSummaryPageFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment

object AppSettingsMigrationFragmentFactory {

    fun getFragment(asmpe: AppSettingMigrationPageEnum?,
                    appSettingsMigrationFlowController: AppSettingsMigrationFlowController,
                    savedInstanceBundle: Bundle?): AlarmFragment? {
        // Any value without a branch here, null included, gives a null fragment; every other call
        // builds a new instance.
        val fragment: AlarmMvpFragment<*, *, *>? = when (asmpe) {
            AppSettingMigrationPageEnum.MIGRATION_START_PAGE -> AppSettingsMigrationStartPageFragment()
            AppSettingMigrationPageEnum.MIGRATION_SELECT_DEVICE_PAGE -> AppSettingsMigrationSelectDeviceFragment()
            AppSettingMigrationPageEnum.PUSH_NOTIFICATION_PAGE -> AppSettingsMigrationPushNotificationsFragment()
            AppSettingMigrationPageEnum.GEO_DEVICE_PERMISSION_PAGE -> AppSettingsMigrationLocationServicesFragment()
            AppSettingMigrationPageEnum.MICROPHONE_PERMISSION_PAGE -> AppSettingsMigrationMicrophonePermissionFragment()
            AppSettingMigrationPageEnum.PROTECTING_PRIVACY_PAGE -> AppSettingsMigrationProtectingPrivacyFragment()
            AppSettingMigrationPageEnum.MIGRATION_REMOVE_DEVICE_PAGE -> AppSettingsMigrationRemoveDeviceFragment()
            AppSettingMigrationPageEnum.SUMMARY_PAGE -> AppSettingsMigrationSummaryPageFragment()
            else -> null
        }
        // Order matters: the controller goes in first, so a saved bundle holding the same
        // BUNDLE_KEY replaces it through putAll, while other saved keys are merged alongside.
        val applyArguments = fun(arguments: Bundle) {
            arguments.putParcelable(AppSettingsMigrationFlowController.BUNDLE_KEY, appSettingsMigrationFlowController)
            savedInstanceBundle?.let { arguments.putAll(it) }
        }
        // A fragment whose constructor already set arguments keeps that Bundle and gets the
        // entries added to it; otherwise a new Bundle is attached.
        return if (fragment?.arguments != null) {
            // The !! is needed because arguments is a mutable property and cannot be smart-cast
            // after the null check.
            applyArguments(fragment.arguments!!)
            fragment
        } else {
            // When fragment is null, the safe-call assignment is skipped and the right-hand Bundle
            // is never built, so null is returned.
            fragment?.arguments = Bundle().apply { applyArguments(this) }
            fragment
        }
    }
}
