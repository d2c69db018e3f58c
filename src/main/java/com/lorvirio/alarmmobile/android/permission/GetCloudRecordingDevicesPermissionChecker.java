/*
 * Returns false for every PermissionsManager, whatever it holds, so any feature gated by this
 * checker stays unavailable.
 */
package com.lorvirio.alarmmobile.android.permission;

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager;

public class GetCloudRecordingDevicesPermissionChecker implements PermissionsChecker {
    @Override
    public boolean hasSufficientPermissions(PermissionsManager permissionsManager) {
        return false;

    }
}
