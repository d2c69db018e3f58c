package com.lorvirio.alarmmobile.android.activity

import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.permission.NewUserSetupPermissionChecker
import com.lorvirio.alarmmobile.android.permission.EventNotificationsPermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Checkers are created fresh on every call. The && short-circuits, so setup permissions are
 * checked only when event notification permissions pass.
 */
internal object HasPermissionsToShowPushDialogCheck : (PermissionsManager) -> Boolean {

    override operator fun invoke(permissionsManager: PermissionsManager): Boolean =
            /*
            The push dialog may be shown only to users who have event notification
            permissions but not new user setup permissions.
            */
            EventNotificationsPermissionsChecker().hasSufficientPermissions(permissionsManager) &&
                    NewUserSetupPermissionChecker().hasSufficientPermissions(permissionsManager).not()
}
