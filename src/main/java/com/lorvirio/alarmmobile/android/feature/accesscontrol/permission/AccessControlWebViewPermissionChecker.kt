/*
 * Grants access when the permissions manager reports read permission on ACCESS_CONTROL; the
 * checker holds no state.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The access control web page needs read permission on access control.
 */
class AccessControlWebViewPermissionChecker : PermissionsChecker {

    /**
     * Returns the manager's answer unchanged and asks again on each call, so a permission change
     * shows on the next check.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.ACCESS_CONTROL)
    }
}
