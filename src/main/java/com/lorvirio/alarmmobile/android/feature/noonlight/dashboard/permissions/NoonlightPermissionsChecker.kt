package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Requires both the flag and Noonlight write permission.
 */
class NoonlightPermissionsChecker(private val isSafetyButtonEnabled : Boolean = true) : PermissionsChecker {
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return isSafetyButtonEnabled && permissionsManager.hasWritePermissions(PermissionEnum.NOONLIGHT)
    }
}
