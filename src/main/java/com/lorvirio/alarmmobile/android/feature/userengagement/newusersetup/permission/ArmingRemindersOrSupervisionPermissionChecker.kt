/*
 * Passes on read access alone. Write permission on either feature is never asked.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Met when the login can read either arming reminders or arming supervision.
 */
class ArmingRemindersOrSupervisionPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // || short-circuits, so ARMING_SUPERVISION is only looked up when read access to
        // ARMING_REMINDERS is missing.
        return permissionsManager.hasReadPermissions(PermissionEnum.ARMING_REMINDERS) ||
                permissionsManager.hasReadPermissions(PermissionEnum.ARMING_SUPERVISION)
    }
}
