/*
 * Gates the business activity analytics screen on one read lookup and holds no state, so one
 * instance can be reused.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on BAA_FEATURE_PAGE opens the business activity analytics screen.
 */
class BaaScreenPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Reads BAA_FEATURE_PAGE, not the BUSINESS_ACTIVITY_ANALYTICS entry that
        // VideoRulesAndBAAPermissionChecker uses.
        return permissionsManager.hasReadPermissions(PermissionEnum.BAA_FEATURE_PAGE)
    }
}
