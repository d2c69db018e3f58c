/*
 * Decides whether the energy feature may be shown by asking the permissions manager only for read
 * permission on VIEW_ENERGY_CONSUMPTION; no write permission is needed.
 */
package com.lorvirio.alarmmobile.android.feature.energy.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Energy needs read permission on energy consumption.
 */
class EnergyConsumptionPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_ENERGY_CONSUMPTION)
    }
}
