/*
 * Allows the action only when the permissions manager reports write permission for
 * SENDS_ANY_EVENTS_TO_THE_NOC, checked against that single permission.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class SendAnyEventsPermissionChecker() : PermissionsChecker {
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.SENDS_ANY_EVENTS_TO_THE_NOC)
    }
}
