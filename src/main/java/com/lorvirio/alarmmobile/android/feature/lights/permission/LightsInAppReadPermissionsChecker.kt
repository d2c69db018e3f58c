/*
 * Answers a permission check with whether the manager grants read permission on LIGHTS_IN_APP.
 * Both light presenters return it as their read checker.
 */
package com.lorvirio.alarmmobile.android.feature.lights.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Lights need read permission on lights in the app.
 */
class LightsInAppReadPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.LIGHTS_IN_APP)
    }
}
