/*
 * Grants the wellness feature only when the permissions manager reports read permission on
 * WELLNESS; no other permission is checked.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Wellness needs read permission on WELLNESS.
 */
class WellnessPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.WELLNESS)
    }
}
