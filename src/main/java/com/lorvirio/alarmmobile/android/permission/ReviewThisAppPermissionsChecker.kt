/*
 * Decides from one read lookup whether the review entry is offered, and keeps no state.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on CAN_USER_REVIEW_APP shows the review entry.
 */
class ReviewThisAppPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Nothing but the manager's read answer feeds the result; no other condition is checked.
        return permissionsManager.hasReadPermissions(PermissionEnum.CAN_USER_REVIEW_APP)
    }
}
