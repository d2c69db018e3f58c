/*
 * Gates solar on one check: read permission for VIEW_SOLAR_USAGE from the given
 * PermissionsManager.
 */
package com.lorvirio.alarmmobile.android.feature.solar.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Solar needs read permission on solar usage.
 */
class SolarPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Write permission is not checked; read permission alone is enough.
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_SOLAR_USAGE)
    }
}
