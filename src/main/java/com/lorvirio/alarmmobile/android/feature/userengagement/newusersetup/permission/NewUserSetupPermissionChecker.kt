package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * The user is shown the new user setup wizard: read permission on SEE_NEW_USER_SETUP_WIZARD.
 */
class NewUserSetupPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.SEE_NEW_USER_SETUP_WIZARD)
    }
}
