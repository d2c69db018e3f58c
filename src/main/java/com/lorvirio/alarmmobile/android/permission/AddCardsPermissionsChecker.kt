package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Suppresses the add cards while the bottom nav is active.
 */
class AddCardsPermissionsChecker : PermissionsChecker {
    /**
     * The permissions manager is ignored; the result depends only on whether the bottom nav is
     * active.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return !Utils.isBottomNavActive()
    }
}
