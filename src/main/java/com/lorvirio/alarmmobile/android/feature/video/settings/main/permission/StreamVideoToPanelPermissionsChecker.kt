package com.lorvirio.alarmmobile.android.feature.video.settings.main.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The setting that streams the account's cameras to the panel is shown to customers who may read
 * STREAM_ADC_CAMERAS_TO_PANEL.
 */
class StreamVideoToPanelPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean =
        permissionsManager.hasReadPermissions(PermissionEnum.STREAM_ADC_CAMERAS_TO_PANEL)
}
