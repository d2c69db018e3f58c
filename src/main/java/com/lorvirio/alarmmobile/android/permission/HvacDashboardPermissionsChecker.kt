/*
 * Gates the HVAC analytics on one read lookup and stores nothing between calls.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on HVAC_DASHBOARD shows the HVAC analytics.
 */
class HvacDashboardPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The answer is the manager's read result for HVAC_DASHBOARD, passed back unchanged with
        // no default.
        return permissionsManager.hasReadPermissions(PermissionEnum.HVAC_DASHBOARD)
    }
}
