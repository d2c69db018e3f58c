/*
 * Answers a PermissionsChecker query with whether the manager grants read permission on
 * ADD_EQUIPMENT_DEALER_PORTAL.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on ADD_EQUIPMENT_DEALER_PORTAL shows the add-equipment portal entry.
 */
class AddEquipmentDealerPortalPermissionChecker : PermissionsChecker {

    /**
     * The result comes straight from hasReadPermissions; no write permission is asked for here.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.ADD_EQUIPMENT_DEALER_PORTAL)
    }
}
