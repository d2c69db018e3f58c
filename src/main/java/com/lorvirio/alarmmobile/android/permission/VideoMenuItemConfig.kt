package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum

/**
 * Video menu settings of the selected system, read from its permissions.
 */
data class VideoMenuItemConfig(private val msaManager: IMultiSystemAccessManager) {

    /**
     * True when the bottom navigation's video tab is replaced by the doorbell tab
     * (read permission on OVERRIDE_VIDEO_TAB_WITH_DOORBELL_TAB).
     */
    val shouldOverrideVideoTabWithDoorbellTab: Boolean
        get() = msaManager.hasSufficientPermissions(ReadPermissionsChecker(PermissionEnum.OVERRIDE_VIDEO_TAB_WITH_DOORBELL_TAB))
}
