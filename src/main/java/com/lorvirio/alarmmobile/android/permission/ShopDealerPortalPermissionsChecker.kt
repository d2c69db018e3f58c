/*
 * Gates the shop portal entry on a single read lookup and keeps no fields.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on SHOP_DEALER_PORTAL shows the shop portal entry.
 */
class ShopDealerPortalPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The manager's read answer for SHOP_DEALER_PORTAL is returned with nothing added and no
        // default.
        return permissionsManager.hasReadPermissions(PermissionEnum.SHOP_DEALER_PORTAL)
    }
}
