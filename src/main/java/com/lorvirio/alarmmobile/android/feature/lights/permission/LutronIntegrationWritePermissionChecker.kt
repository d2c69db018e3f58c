/*
 * Answers a permission check with whether the manager grants write permission on
 * LUTRON_INTEGRATION. It tests neither read permission nor lights in the app.
 */
package com.lorvirio.alarmmobile.android.feature.lights.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Changing the Lutron integration needs write permission on it.
 */
class LutronIntegrationWritePermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.LUTRON_INTEGRATION)
    }
}
