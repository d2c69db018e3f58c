/*
 * Gates running irrigation zones on a write lookup; the class holds no fields.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Running irrigation zones needs write permission on VIEW_CONTROL_IRRIGATION.
 */
class IrrigationRunZonesPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Shares VIEW_CONTROL_IRRIGATION with IrrigationPermissionsChecker, which asks read on it
        // instead of write.
        return permissionsManager.hasWritePermissions(PermissionEnum.VIEW_CONTROL_IRRIGATION)
    }
}
