package com.lorvirio.alarmmobile.android.feature.video.autoplaysettings

import com.lorvirio.alarmmobile.android.permission.LiveVideoReadPermissionChecker
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * Whether live video plays by itself on the video screens is a setting only for those who may view
 * live video at all.
 */
class AutoplayVideoHelper {

    fun shouldShowAutoplayVideoSettings(msaManager: IMultiSystemAccessManager): Boolean =
        msaManager.hasSufficientPermissions(LiveVideoReadPermissionChecker())
}
