/*
 * Chooses the doorbell settings screen by permission. When the multi-system access check passes
 * with the video settings redesign checker, it shows the device overview fragment for the doorbell
 * id. Otherwise it builds the older DoorbellSettingsFragment from a config.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.view.VideoSettingsDeviceOverviewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.DoorbellSettingsFragment
import com.lorvirio.alarmmobile.android.permission.VideoSettingsRedesignPermissionChecker
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class DoorbellSettings(
    private val doorbellId: Int,
    private val macAddress: String,
    private val supportsSignalStrength: Boolean
): BaseNativeView() {

    private val permissionsChecker = VideoSettingsRedesignPermissionChecker()

    public override fun getFragmentToPush(): AlarmFragment {
        // The check runs each time a fragment is requested, not once when the object is built.
        return if (MultiSystemAccessManager().hasSufficientPermissions(
                permissionsChecker
            )
        ) {
            VideoSettingsDeviceOverviewFragment.newInstance(doorbellId)
        } else {
            // Only this older path uses macAddress and supportsSignalStrength; the -1, false and
            // null arguments are the same for every doorbell.
            DoorbellSettingsFragment.getInstance(
                DoorbellSettingsConfig(
                    -1,
                    doorbellId,
                    macAddress,
                    false,
                    null,
                    supportsSignalStrength,
                )
            )
        }
    }
}
