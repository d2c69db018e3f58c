/*
 * Static helpers for the access-control screens that answer four kinds of question. They report
 * which reader ids are being polled and whether a reader is polling after a buzz open. They report
 * which state a reader is heading to. They also report which of three account kinds the user has,
 * judged by running the two write-permission checkers through a new MultiSystemAccessManager on
 * each call.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.util;

import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlDoorsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlWritePermissionChecker;
import com.lorvirio.alarmmobile.api.UberPollingManager;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager;

import java.util.HashSet;
import java.util.Set;

public class AccessControlUtils {

    /**
     * Returns the union of the manager's two polling sets in a new HashSet, so a reader in both
     * appears once: readers {1,2} and buzz-open readers {2,5} give {1,2,5}. Changing the returned
     * set leaves the manager's sets as they were.
     */
    public static Set<Integer> getPollingIds(UberPollingManager uberPollingManager) {
        Set<Integer> pollingIds = new HashSet<>();
        pollingIds.addAll(uberPollingManager.getPollingReaderIds());
        pollingIds.addAll(uberPollingManager.getPollingBuzzOpenReaderIds());

        return pollingIds;
    }

    public static boolean isPollingForBuzzOpen(UberPollingManager uberPollingManager, int deviceId) {
        return uberPollingManager.getPollingBuzzOpenReaderIds().contains(deviceId);
    }

    /**
     * True when the account has general access-control write permission but not door write
     * permission. With the two methods below, this splits the four checker outcomes: both give
     * full access, neither gives read-only, and door write without general write matches none of
     * the three.
     */
    public static boolean isBuzzOpenOnlyAccount() {
        Boolean isBuzzOpenAccount = new MultiSystemAccessManager().execWithPermissionsManager(new PermissionsManager.PermissionRunnable<Boolean>() {
            @Override
            public Boolean run(PermissionsManager permissionsManager) {
                return !new AccessControlDoorsWritePermissionChecker().hasSufficientPermissions(permissionsManager)
                        && new AccessControlWritePermissionChecker().hasSufficientPermissions(permissionsManager);
            }
        }::run);

        return isBuzzOpenAccount;
    }

    public static boolean isFullAccessAccount() {
        Boolean isFullAccessAccount = new MultiSystemAccessManager().execWithPermissionsManager(new PermissionsManager.PermissionRunnable<Boolean>() {
            @Override
            public Boolean run(PermissionsManager permissionsManager) {
                return new AccessControlWritePermissionChecker().hasSufficientPermissions(permissionsManager)
                        && new AccessControlDoorsWritePermissionChecker().hasSufficientPermissions(permissionsManager);
            }
        }::run);

        return isFullAccessAccount;
    }

    public static boolean isReadOnlyAccount() {
        Boolean isReadOnlyAccount = new MultiSystemAccessManager().execWithPermissionsManager(new PermissionsManager.PermissionRunnable<Boolean>() {
            @Override
            public Boolean run(PermissionsManager permissionsManager) {
                return !new AccessControlWritePermissionChecker().hasSufficientPermissions(permissionsManager)
                        && !new AccessControlDoorsWritePermissionChecker().hasSufficientPermissions(permissionsManager);
            }
        }::run);

        return isReadOnlyAccount;
    }

    /**
     * Only a 0 from the manager is replaced. For example, reader 7 with desired state 0 that is in
     * the buzz-open polling set yields 3523. Any nonzero state, or a reader that is not being
     * buzzed open, is returned unchanged.
     */
    public static Integer getDesiredReaderStateIncludingBuzzOpen(UberPollingManager pollingManager, int readerId) {

        Integer desiredState = pollingManager.getDesiredReaderState(readerId);

        // With no desired state, a reader being buzzed open reports the buzz open state (3523).
        if (desiredState == 0 && isPollingForBuzzOpen(pollingManager, readerId)) {
            desiredState = 3523;
        }

        return desiredState;
    }


}
