package com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.SvrSdViewActivityHistoryPermissionChecker
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewFootageFromSdReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewFootageFromSdWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewSvrClipsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewSvrClipsWritePermissionChecker
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker

/**
 * Delegate responsible for managing recorded video permission checks.
 *
 * @param msaManager Interface for checking multi network capabilities and permissions.
 */
class RecordedVideoPermissionsManager(
    private val msaManager: IMultiSystemAccessManager,
    private val viewSvrClipsReadPermissionChecker: PermissionsChecker = ViewSvrClipsReadPermissionChecker(),
    private val viewSvrClipsWritePermissionChecker: PermissionsChecker = ViewSvrClipsWritePermissionChecker(),
    private val viewFootageFromSdReadPermissionChecker: PermissionsChecker = ViewFootageFromSdReadPermissionChecker(),
    private val viewFootageFromSdWritePermissionChecker: PermissionsChecker = ViewFootageFromSdWritePermissionChecker(),
    private val getHistoryActivityPermissionChecker: PermissionsChecker = SvrSdViewActivityHistoryPermissionChecker()
) {

    /**
     * Check if the customer has none of the permissions that enable them to access recorded video
     * via SVR and SD.
     */
    fun hasNoSvrSdViewingPermissions(): Boolean = listOf(
        hasSdInfoPermissions(),
        hasSdStreamPermissions(),
        hasSvrInfoPermissions(),
        hasSvrStreamPermissions()
    ).none { it }

    /**
     * Check if the customer has at least one of the permissions that enable viewing recorded video information from
     * an SVR recording device.
     */
    fun hasSvrInfoPermissions(): Boolean {
        // "Info" checks map to the read checkers. Each call queries msaManager again, and nothing
        // is cached here. The checkers are constructor defaults, so other implementations can be
        // injected.
        return msaManager.hasSufficientPermissions(viewSvrClipsReadPermissionChecker)
    }

    /**
     * Check if the customer has at least one of the permissions that enable viewing recorded video streaming from
     * an SVR recording device.
     */
    fun hasSvrStreamPermissions(): Boolean {
        // Streaming maps to the write checker, not the read one.
        return msaManager.hasSufficientPermissions(viewSvrClipsWritePermissionChecker)
    }

    /**
     * Check if the customer has at least one of the permissions that enable viewing recorded video information from
     * an SD recording device.
     */
    fun hasSdInfoPermissions(): Boolean {
        return msaManager.hasSufficientPermissions(viewFootageFromSdReadPermissionChecker)
    }

    /**
     * Check if the customer has at least one of the permissions that enable viewing recorded video streaming from
     * an SD recording device.
     */
    fun hasSdStreamPermissions(): Boolean {
        // SD streaming likewise uses the write checker.
        return msaManager.hasSufficientPermissions(viewFootageFromSdWritePermissionChecker)
    }

    /**
     * This permission is not part of hasNoSvrSdViewingPermissions. A customer holding only this
     * one still counts as having no viewing permissions.
     */
    fun hasViewActivityHistoryPermission(): Boolean {
        return msaManager.hasSufficientPermissions(getHistoryActivityPermissionChecker)
    }
}
