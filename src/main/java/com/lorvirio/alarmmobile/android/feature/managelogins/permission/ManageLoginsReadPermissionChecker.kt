/*
 * Answers the PermissionsChecker question for managing logins by asking the given
 * PermissionsManager for read access on MANAGE_LOGINS.
 */
package com.lorvirio.alarmmobile.android.feature.managelogins.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Managing logins needs read permission on MANAGE_LOGINS.
 */
class ManageLoginsReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Only the read check is made; write access is never consulted.
        return permissionsManager.hasReadPermissions(PermissionEnum.MANAGE_LOGINS)
    }
}
