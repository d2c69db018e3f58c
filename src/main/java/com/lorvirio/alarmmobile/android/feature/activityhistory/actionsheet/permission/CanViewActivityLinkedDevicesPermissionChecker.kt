/*
 * Grants access when the permissions manager reports read permission on
 * CAN_VIEW_ACTIVITY_LINKED_DEVICES; the checker holds no state.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on CAN_VIEW_ACTIVITY_LINKED_DEVICES shows the cameras linked to an event's device.
 */
class CanViewActivityLinkedDevicesPermissionChecker : PermissionsChecker {

    /**
     * Returns the manager's answer unchanged and asks again on each call, so a permission change
     * takes effect on the next check.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.CAN_VIEW_ACTIVITY_LINKED_DEVICES)
    }
}
