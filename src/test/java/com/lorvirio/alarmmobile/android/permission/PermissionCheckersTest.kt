/*
 * Checks the generic permission checkers against permission managers built from permission and
 * level pairs. Single-permission read checkers accept READ or READ_WRITE, write checkers accept
 * only READ_WRITE, and both refuse NONE or a different permission. Combined checkers are tested
 * case by case. Two fixed checkers give the same answer whatever the permissions.
 */
package com.lorvirio.alarmmobile.android.permission

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionItem
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionValueEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PermissionCheckersTest {

    /**
     * Each pair becomes a PermissionItem holding the raw values of the permission and the level.
     */
    private fun customerWith(vararg permissions: Pair<PermissionEnum, PermissionValueEnum>) =
        PermissionsManager(permissions.map { (permission, level) -> PermissionItem(permission.value, level.value) })

    @Test
    fun readCheckerAllowsReadOrWriteAndDeniesNoneOrMissing() {
        val checker = DoorbellReadPermissionChecker()

        assertTrue(checker.hasSufficientPermissions(customerWith(PermissionEnum.USE_DOORBELL_CAMERA to PermissionValueEnum.READ)))
        assertTrue(checker.hasSufficientPermissions(customerWith(PermissionEnum.USE_DOORBELL_CAMERA to PermissionValueEnum.READ_WRITE)))
        assertFalse(checker.hasSufficientPermissions(customerWith(PermissionEnum.USE_DOORBELL_CAMERA to PermissionValueEnum.NONE)))
        // A different permission, even at READ_WRITE, counts as missing for the doorbell checker.
        assertFalse(checker.hasSufficientPermissions(customerWith(PermissionEnum.VIEW_LIVE_VIDEO to PermissionValueEnum.READ_WRITE)))
    }

    @Test
    fun writeCheckerNeedsReadWrite() {
        val checker = LiveVideoWritePermissionChecker()

        assertTrue(checker.hasSufficientPermissions(customerWith(PermissionEnum.VIEW_LIVE_VIDEO to PermissionValueEnum.READ_WRITE)))
        // READ alone doesn't satisfy a write checker.
        assertFalse(checker.hasSufficientPermissions(customerWith(PermissionEnum.VIEW_LIVE_VIDEO to PermissionValueEnum.READ)))
    }

    @Test
    fun checkersOfTwoPermissionsCombineThemAsTheirNamesSay() {
        val video = VideoPermissionsChecker()
        // Saved clips at READ are enough for the video checker; an empty manager is not.
        assertTrue(video.hasSufficientPermissions(customerWith(PermissionEnum.VIEW_SAVED_VIDEO_CLIPS to PermissionValueEnum.READ)))
        assertFalse(video.hasSufficientPermissions(customerWith()))

        val rulesAndBaa = VideoRulesAndBAAPermissionChecker()
        val rulesWrite = PermissionEnum.VIEW_CHANGE_MOTION_TRIGGERED_RECORDING to PermissionValueEnum.READ_WRITE
        val baaRead = PermissionEnum.BUSINESS_ACTIVITY_ANALYTICS to PermissionValueEnum.READ
        // The rules and analytics checker needs both rules at READ_WRITE and analytics at READ;
        // either one alone fails.
        assertTrue(rulesAndBaa.hasSufficientPermissions(customerWith(rulesWrite, baaRead)))
        assertFalse(rulesAndBaa.hasSufficientPermissions(customerWith(rulesWrite)))
        assertFalse(rulesAndBaa.hasSufficientPermissions(customerWith(baaRead)))
    }

    @Test
    fun fixedCheckersIgnoreThePermissions() {
        // Every permission in PermissionEnum is granted at READ_WRITE.
        val everything = customerWith(*PermissionEnum.values().map { it to PermissionValueEnum.READ_WRITE }.toTypedArray())

        // NoPermissionsChecker passes even with no permissions at all.
        assertTrue(NoPermissionsChecker().hasSufficientPermissions(customerWith()))
        // UnimplementedFeaturePermissionsChecker refuses even with every permission at full level.
        assertFalse(UnimplementedFeaturePermissionsChecker().hasSufficientPermissions(everything))
    }
}
