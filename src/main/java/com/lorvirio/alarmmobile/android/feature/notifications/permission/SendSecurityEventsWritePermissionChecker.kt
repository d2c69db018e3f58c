package com.lorvirio.alarmmobile.android.feature.notifications.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The system sends its security events to the monitoring center, with write permission: its alarm
 * sounds may be set.
 */
class SendSecurityEventsWritePermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.SENDS_SECURITY_EVENTS_TO_THE_NOC)
    }
}
