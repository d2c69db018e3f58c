/*
 * Answers the PermissionsChecker question for lock commands by asking the given PermissionsManager
 * for write access on LOCKS_IN_APP.
 */
package com.lorvirio.alarmmobile.android.feature.locks.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Locking and unlocking needs write permission on locks in the app.
 */
class LocksInAppWritePermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // No state is held, so LockDialogFragment and LocksFragmentV2 each create a new instance
        // for every check.
        return permissionsManager.hasWritePermissions(PermissionEnum.LOCKS_IN_APP)
    }
}
