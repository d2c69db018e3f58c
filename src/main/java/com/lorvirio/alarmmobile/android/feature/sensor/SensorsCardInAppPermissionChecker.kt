package com.lorvirio.alarmmobile.android.feature.sensor

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The sensors card shows the security panel's sensors, so it needs read permission on remote
 * arming.
 */
class SensorsCardInAppPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.REMOTE_ARMING)
    }
}
