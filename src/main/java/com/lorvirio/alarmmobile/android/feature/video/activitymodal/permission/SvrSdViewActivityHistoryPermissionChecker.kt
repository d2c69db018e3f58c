package com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

/**
 * Passes with read permission on SVR_SD_VIEW_ACTIVITY_HISTORY: the video modal may show the activity history of SVR and SD recordings.
 */
class SvrSdViewActivityHistoryPermissionChecker : PermissionsChecker {

    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean {
        return permissionsManager.hasReadPermissions(PermissionEnum.SVR_SD_VIEW_ACTIVITY_HISTORY)
    }
}
