package com.lorvirio.alarmmobile.android.feature.wifi.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Changing the router (pausing profiles, WPS, sharing a network) needs write permission on the
 * router in the app.
 */
class WifiReadWritePermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.VIEW_IQROUTER2_IN_APP)
    }
}
