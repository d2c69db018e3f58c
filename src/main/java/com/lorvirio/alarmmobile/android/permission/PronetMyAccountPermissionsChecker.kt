/*
 * Gates the my account entry on one read lookup; the class has no fields, so any instance will do.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on PRONET_MY_ACCOUNT_IN_APP shows the my account entry.
 */
class PronetMyAccountPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The manager's read answer for PRONET_MY_ACCOUNT_IN_APP is returned as is.
        return permissionsManager.hasReadPermissions(PermissionEnum.PRONET_MY_ACCOUNT_IN_APP)
    }
}
