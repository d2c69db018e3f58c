/*
 * Grants access to water on a single check and nothing else. Controlling valves is checked
 * separately, by the write checker.
 */
package com.lorvirio.alarmmobile.android.feature.water.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Water needs read permission on water devices.
 */
class WaterReadPermissionChecker : PermissionsChecker {

    /**
     * Read permission alone on the water devices permission decides the result.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_CONTROL_WATER_DEVICES)
    }
}
