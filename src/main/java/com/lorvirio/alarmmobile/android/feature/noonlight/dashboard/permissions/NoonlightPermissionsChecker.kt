/*
 * Grants the Noonlight card permission only when a constructor flag is set and the user holds
 * Noonlight write permission.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class NoonlightPermissionsChecker(private val isSafetyButtonEnabled : Boolean = false) : PermissionsChecker {
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // With the flag false, the check short-circuits and the manager is never queried.
        return isSafetyButtonEnabled && permissionsManager.hasWritePermissions(PermissionEnum.NOONLIGHT)
    }
}
