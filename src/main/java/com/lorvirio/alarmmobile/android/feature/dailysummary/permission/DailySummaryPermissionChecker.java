/*
 * Grants access to the daily summary feature only when the permissions manager reports read
 * permission for VIEW_DAILY_SUMMARY; no other permission is consulted.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.permission;

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager;

public class DailySummaryPermissionChecker implements PermissionsChecker {
    @Override
    public boolean hasSufficientPermissions(PermissionsManager permissionsManager) {
        return permissionsManager.hasReadPermissions(PermissionEnum.VIEW_DAILY_SUMMARY);
    }
}
