/*
 * Gates one of the refer-a-friend entries on a single read lookup and keeps no state.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Read permission on CC_REFER_A_FRIEND shows the refer-a-friend entry.
 */
class CCReferAFriendPermissionsChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        // Uses CC_REFER_A_FRIEND, which is separate from the SHOW_REFER_A_FRIEND_CARD and
        // DEALER_BASED_REFER_A_FRIEND entries that the sibling checkers read.
        return permissionsManager.hasReadPermissions(PermissionEnum.CC_REFER_A_FRIEND)
    }
}
