/*
 * Grants home document viewing only when the permissions manager reports read access to
 * VIEW_CHANGE_HOME_DOCUMENTS.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Home documents need read permission on VIEW_CHANGE_HOME_DOCUMENTS.
 */
class HomeDocumentReadPermissionsChecker : PermissionsChecker {

    /**
     * The answer comes from the manager at each call; nothing is cached here.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_CHANGE_HOME_DOCUMENTS)
    }
}
