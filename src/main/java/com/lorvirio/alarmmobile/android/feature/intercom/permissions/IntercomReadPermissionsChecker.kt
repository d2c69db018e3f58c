/*
 * Grants intercom access only when the permissions manager reports read permission on the intercom
 * integration permission; it is a single stateless check that the write checker reuses.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class IntercomReadPermissionsChecker : PermissionsChecker {
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.USE_BUTTERFLY_MX_INTEGRATION)
    }
}
