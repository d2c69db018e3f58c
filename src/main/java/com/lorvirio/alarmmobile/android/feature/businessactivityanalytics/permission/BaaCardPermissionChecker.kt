package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on BAA_CARD shows the business activity analytics card on the dashboard and
 * lets its live events update it.
 */
class BaaCardPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.BAA_CARD)
    }
}
