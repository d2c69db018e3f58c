/*
 * Answers the PermissionsChecker question for lock screens by asking the given PermissionsManager
 * for read access on LOCKS_IN_APP.
 */
package com.lorvirio.alarmmobile.android.feature.locks.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Locks need read permission on locks in the app.
 */
class LocksInAppReadPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The class holds no state, so every instance gives the same answer.
        return permissionsManager.hasReadPermissions(PermissionEnum.LOCKS_IN_APP)
    }
}
