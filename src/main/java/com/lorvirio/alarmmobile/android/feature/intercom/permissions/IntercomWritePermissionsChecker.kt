/*
 * Grants intercom write access only when both checks pass: the injected read checker, which
 * defaults to the intercom read checker, and write permission on the same integration permission.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class IntercomWritePermissionsChecker(private val readPermissionsChecker: PermissionsChecker = IntercomReadPermissionsChecker()) : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // The read check runs first, so write permission is not queried when read fails.
        return readPermissionsChecker.hasSufficientPermissions(permissionsManager)
                && permissionsManager.hasWritePermissions(PermissionEnum.USE_BUTTERFLY_MX_INTEGRATION)
    }
}
