/*
 * Checks the recorded video permission checkers against permission managers that hold a single
 * permission at a given level. The SD footage permission at READ passes the SD read checker only,
 * failing both the SD write checker and the SVR clip checker. The NVR clip permission at
 * READ_WRITE passes both SVR clip checkers but is still not enough for the activity history
 * checker.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionItem
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionValueEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Recorded video: read permission shows SVR/SD recording information, streaming it needs write.
 */
class RecordedVideoPermissionCheckersTest {

    /**
     * Builds a PermissionsManager from permission and level pairs, storing each pair as raw values
     * in a PermissionItem.
     */
    private fun customerWith(vararg permissions: Pair<PermissionEnum, PermissionValueEnum>) =
        PermissionsManager(permissions.map { (permission, level) -> PermissionItem(permission.value, level.value) })

    @Test
    fun readPermissionShowsInformationButOnlyWriteStreams() {
        val sdRead = customerWith(PermissionEnum.VIEW_FOOTAGE_FROM_SD to PermissionValueEnum.READ)
        assertTrue(ViewFootageFromSdReadPermissionChecker().hasSufficientPermissions(sdRead))
        assertFalse(ViewFootageFromSdWritePermissionChecker().hasSufficientPermissions(sdRead))
        // A permission for SD footage grants nothing for SVR clips.
        assertFalse(ViewSvrClipsReadPermissionChecker().hasSufficientPermissions(sdRead))

        val svrWrite = customerWith(PermissionEnum.VIEW_CLIPS_FROM_NVR to PermissionValueEnum.READ_WRITE)
        assertTrue(ViewSvrClipsReadPermissionChecker().hasSufficientPermissions(svrWrite))
        // READ_WRITE passes both the read checker and the write checker.
        assertTrue(ViewSvrClipsWritePermissionChecker().hasSufficientPermissions(svrWrite))
        // Holding the NVR clip permission alone doesn't satisfy the activity history checker.
        assertFalse(SvrSdViewActivityHistoryPermissionChecker().hasSufficientPermissions(svrWrite))
    }
}
