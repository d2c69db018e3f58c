/*
 * Allows the Wi-Fi card when the permissions manager grants read access for VIEW_IQROUTER2_IN_APP.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Wi-Fi needs read permission on the router in the app.
 */
class WifiReadPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The write checker asks hasWritePermissions for this same permission.
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_IQROUTER2_IN_APP)
    }
}
