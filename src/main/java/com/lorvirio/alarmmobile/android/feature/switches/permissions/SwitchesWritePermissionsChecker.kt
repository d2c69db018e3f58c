/*
 * Decides whether the user may operate switches. It checks only write access to
 * CONTROL_POINT_IN_APP through the given PermissionsManager, so read access alone returns false.
 */
package com.lorvirio.alarmmobile.android.feature.switches.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Turning switches on and off needs write permission on CONTROL_POINT_IN_APP.
 */
class SwitchesWritePermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.CONTROL_POINT_IN_APP)
    }
}
