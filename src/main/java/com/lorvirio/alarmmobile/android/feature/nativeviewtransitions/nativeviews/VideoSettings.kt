/*
 * Picks the video settings screen by permission. When the multi-system access check grants the
 * redesign, it opens either one device's overview or the main VideoSettingsFragment. Without it,
 * the older video settings fragment is used.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.view.VideoSettingsDeviceOverviewFragment
import com.lorvirio.alarmmobile.android.feature.video.settings.main.view.VideoSettingsFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.VideoSettingsOldFragment
import com.lorvirio.alarmmobile.android.permission.VideoSettingsRedesignPermissionChecker
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class VideoSettings(
    private val deviceId: Int?
): BaseNativeView() {
    private val permissionsChecker = VideoSettingsRedesignPermissionChecker()

    public override fun getFragmentToPush(): AlarmFragment {
        return if (MultiSystemAccessManager().hasSufficientPermissions(
                permissionsChecker
            )
        ) {
            // A null deviceId means no device was named. For example, VideoSettings(null) opens
            // VideoSettingsFragment, while VideoSettings(12) opens the overview for device 12.
            if (deviceId != null) {
                VideoSettingsDeviceOverviewFragment.newInstance(deviceId)
            } else {
                VideoSettingsFragment.newInstance()
            }
        } else {
            VideoSettingsOldFragment.newInstance()
        }
    }
}
