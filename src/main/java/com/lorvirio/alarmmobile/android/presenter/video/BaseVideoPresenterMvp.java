/*
 * Gives video presenters four permission questions built on the inherited multi-system access
 * manager. Three of them ask the permissions manager directly for write permission on one clip
 * action each. The settings question goes through a read permissions checker instead. None of them
 * keeps its answer, so each call asks again.
 */
package com.lorvirio.alarmmobile.android.presenter.video;

import com.lorvirio.alarmmobile.android.permission.ViewChangeVideoSettingsReadPermissionsChecker;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum;

/**
 * Base of the video presenters: adds the checks of the customer's video permissions that decide
 * which clip and settings actions are offered.
 *
 * @param <V> view interface
 * @param <C> client interface
 */
public abstract class BaseVideoPresenterMvp<V, C extends AlarmClient> extends AlarmPresenterImpl<V, C>
{
    public BaseVideoPresenterMvp(final AlarmApplication alarmApplication,
                                 final IMultiSystemAccessManager msaManager,
                                 final IRequestProcessor requestProcessor)
    {
        super(alarmApplication, msaManager, requestProcessor);
    }

    /**
     * Donating saved clips needs write permission on CAN_DONATE_SAVED_CLIPS.
     */
    protected boolean hasDonateSavedClipsPermission()
    {
        // The result is whatever mMsaManager returns after running the lambda with its permissions
        // manager.
        return mMsaManager.execWithPermissionsManager(
                permissionsManager -> permissionsManager.hasWritePermissions(PermissionEnum.CAN_DONATE_SAVED_CLIPS));
    }

    protected boolean hasDeleteSavedVideoClipsPermission()
    {
        return mMsaManager.execWithPermissionsManager(
                permissionsManager -> permissionsManager.hasWritePermissions(PermissionEnum.DELETE_SAVED_VIDEO_CLIPS));
    }

    protected boolean hasNameAndProtectVideoClipsPermission()
    {
        return mMsaManager.execWithPermissionsManager(
                permissionsManager -> permissionsManager.hasWritePermissions(PermissionEnum.NAME_AND_PROTECT_VIDEO_CLIPS));
    }

    protected boolean hasViewChangeVideoSettingsPermission()
    {
        // Goes through hasSufficientPermissions and the checker rather than mMsaManager, so the
        // read rule lives in ViewChangeVideoSettingsReadPermissionsChecker.
        return hasSufficientPermissions(new ViewChangeVideoSettingsReadPermissionsChecker());
    }
}
