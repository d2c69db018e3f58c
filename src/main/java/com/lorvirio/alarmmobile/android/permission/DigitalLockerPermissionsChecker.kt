/*
 * Gates the digital locker on a single read lookup and keeps nothing between calls.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on DIGITAL_LOCKER shows the digital locker.
 */
class DigitalLockerPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The true or false comes straight from the manager, with no fallback added here.
        return permissionsManager.hasReadPermissions(PermissionEnum.DIGITAL_LOCKER)
    }
}
