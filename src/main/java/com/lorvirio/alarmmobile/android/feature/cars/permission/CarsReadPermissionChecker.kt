/*
 * Allows car screens only when the permissions manager reports read access to BASIC_CAR_FEATURES;
 * write access is checked by the separate write checker.
 */
package com.lorvirio.alarmmobile.android.feature.cars.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Cars need read permission on the basic car features.
 */
class CarsReadPermissionChecker : PermissionsChecker {

    /**
     * Returns the manager's answer unchanged; no other permission is consulted.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.BASIC_CAR_FEATURES)
    }
}
