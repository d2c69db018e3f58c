/*
 * Answers a permission check with whether the manager grants write permission on LIGHTS_IN_APP.
 * The light presenters use it as their write checker, and the light dialogs use it to enable their
 * buttons.
 */
package com.lorvirio.alarmmobile.android.feature.lights.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Controlling lights needs write permission on lights in the app.
 */
class LightsInAppWritePermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasWritePermissions(PermissionEnum.LIGHTS_IN_APP)
    }
}
