package com.lorvirio.alarmmobile.android.feature.csintegration.permissions

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The central station settings show the station's contacts, site passcode and site phone; read
 * permission on any one of them is enough to open them.
 */
class ViewChangeCentralStationInfoPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_CHANGE_CS_CONTACTS) ||
            permissionsManager.hasReadPermissions(PermissionEnum.VIEW_CHANGE_CS_SITE_PASSCODE) ||
            permissionsManager.hasReadPermissions(PermissionEnum.VIEW_CHANGE_CS_SITE_PHONE)
    }
}
