package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Managing the safety button subscriptions of the account needs write permission on the
 * safety button manager feature.
 */
class NoonlightManagerPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.NOONLIGHT_MANAGER)
    }
}
