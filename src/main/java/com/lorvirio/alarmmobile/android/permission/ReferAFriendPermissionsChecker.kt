/*
 * Gates the refer-a-friend entry on one read lookup and keeps no state.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on SHOW_REFER_A_FRIEND_CARD shows the refer-a-friend entry.
 */
class ReferAFriendPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Reads SHOW_REFER_A_FRIEND_CARD; the CC and dealer refer-a-friend checkers each read
        // their own entry, so their answers can differ.
        return permissionsManager.hasReadPermissions(PermissionEnum.SHOW_REFER_A_FRIEND_CARD)
    }
}
