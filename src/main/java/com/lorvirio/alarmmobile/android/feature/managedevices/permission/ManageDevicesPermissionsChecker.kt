/*
 * Answers the PermissionsChecker question for managing devices by asking the given
 * PermissionsManager for read access on CAN_MANAGE_CUSTOMER_DEVICES.
 */
package com.lorvirio.alarmmobile.android.feature.managedevices.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Managing devices needs read permission on CAN_MANAGE_CUSTOMER_DEVICES.
 */
class ManageDevicesPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Read access alone suffices here; no write check is made.
        return permissionsManager.hasReadPermissions(PermissionEnum.CAN_MANAGE_CUSTOMER_DEVICES)
    }
}
