/*
 * Grants the recording rules screen when the permissions manager reports read permission for
 * motion-triggered recording; write permission plays no part.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on VIEW_CHANGE_MOTION_TRIGGERED_RECORDING shows the recording rules.
 */
class ViewVideoRulesPermissionChecker : PermissionsChecker {

    /**
     * The answer depends only on the manager passed in, since the checker keeps no state of its
     * own.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_CHANGE_MOTION_TRIGGERED_RECORDING)
    }
}
