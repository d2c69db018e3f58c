/*
 * Decides whether the Contact Us card may be shown: the check passes only when the given
 * PermissionsManager reports read permission for SHOW_CONTACT_US_CARD, and write permission plays
 * no part.
 */
package com.lorvirio.alarmmobile.android.permission;

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager;

public class ContactUsPermissionsChecker implements PermissionsChecker {
    @Override
    public boolean hasSufficientPermissions(PermissionsManager permissionsManager) {
        return permissionsManager.hasReadPermissions(PermissionEnum.SHOW_CONTACT_US_CARD);
    }
}
