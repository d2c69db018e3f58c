/*
 * Grants access when the permissions manager reports read permission on ACCOUNT_MANAGEMENT_IN_APP;
 * the checker holds no state.
 */
package com.lorvirio.alarmmobile.android.feature.accountmanagement.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Account management in the app needs read permission on it.
 */
class AccountManagementReadPermissionChecker : PermissionsChecker {

    /**
     * Returns the manager's answer unchanged and asks again on each call, so a permission change
     * shows on the next check.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.ACCOUNT_MANAGEMENT_IN_APP)
    }
}
