package com.lorvirio.alarmmobile.android.menu.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Support is shown in the app (rather than on the web) with read permission on SUPPORT_IN_APP.
 */
class SupportInAppPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.SUPPORT_IN_APP)
    }
}
