/*
 * Decides from one read lookup whether event notifications are shown; the checker keeps no state.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on EVENT_NOTIFICATIONS_NOTIFICATIONS shows the event notifications.
 */
class EventNotificationsPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // ManageNotificationsPermissionsChecker asks write on this same entry, so viewing and
        // managing are separate checks.
        return permissionsManager.hasReadPermissions(PermissionEnum.EVENT_NOTIFICATIONS_NOTIFICATIONS)
    }
}
