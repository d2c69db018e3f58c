/*
 * Grants access to the event message card from the permissions manager's read flag on a single
 * permission, and never looks at write access.
 */
package com.lorvirio.alarmmobile.android.feature.eventmessage.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The event message card needs read permission on VIEW_EVENT_MESSAGE.
 */
class EventMessagePermissionsChecker : PermissionsChecker {
    /**
     * A customer with read-only access passes this check, since only hasReadPermissions is
     * consulted.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean =
        permissionsManager.hasReadPermissions(PermissionEnum.VIEW_EVENT_MESSAGE)
}
