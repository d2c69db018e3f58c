/*
 * Grants adding, changing or deleting home documents only when the permissions manager reports
 * write access to VIEW_CHANGE_HOME_DOCUMENTS.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Adding, changing or deleting home documents needs write permission on VIEW_CHANGE_HOME_DOCUMENTS.
 */
class HomeDocumentWritePermissionsChecker : PermissionsChecker {

    /**
     * Asked afresh at each call, so a change in permissions shows up the next time.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.VIEW_CHANGE_HOME_DOCUMENTS)
    }
}
