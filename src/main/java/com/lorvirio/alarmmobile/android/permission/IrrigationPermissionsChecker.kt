/*
 * Gates showing irrigation controllers on one read lookup, with no state in the checker.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on VIEW_CONTROL_IRRIGATION shows the irrigation controllers.
 */
class IrrigationPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // IrrigationRunZonesPermissionsChecker asks write on this same entry, so seeing
        // controllers and running zones are separate checks.
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_CONTROL_IRRIGATION)
    }
}
