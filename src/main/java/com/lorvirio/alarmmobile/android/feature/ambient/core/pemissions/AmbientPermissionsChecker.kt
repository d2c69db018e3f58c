package com.lorvirio.alarmmobile.android.feature.ambient.core.pemissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class AmbientPermissionsChecker : PermissionsChecker {

    /**
     * Reports insufficient permissions regardless of the manager passed in.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return false
    }
}
