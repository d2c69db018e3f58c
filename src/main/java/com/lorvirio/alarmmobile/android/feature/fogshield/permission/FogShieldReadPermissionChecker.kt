package com.lorvirio.alarmmobile.android.feature.fogshield.permission

import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The fog shield has no permission of its own in the customer's permission list: read access
 * follows the fog shield feature switch.
 */
class FogShieldReadPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return Utils.isFogShieldEnabled()
    }
}
