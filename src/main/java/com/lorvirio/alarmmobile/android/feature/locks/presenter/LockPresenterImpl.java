/*
 * Presenter for one lock device's command dialog, tied to the device id given at construction. It
 * builds a `LockClientImpl` with itself as the client listener. It builds the dialog item from the
 * cached lock list response, using the current write permission. It supplies the lock read and
 * write permission checkers. Button presses become lock state requests on the client, after which
 * the dialog is dismissed.
 */
package com.lorvirio.alarmmobile.android.feature.locks.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.LockPresentable;
import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem;
import com.lorvirio.alarmmobile.android.feature.locks.client.LockClient;
import com.lorvirio.alarmmobile.android.feature.locks.client.LockClientImpl;
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppReadPermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppWritePermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.locks.ui.view.CommandLockView;
import com.lorvirio.alarmmobile.android.presenter.CommandDevicePresenterImpl;
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils;
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;

public class LockPresenterImpl extends CommandDevicePresenterImpl<CommandLockView, LockClient>
{

    public LockPresenterImpl(AlarmApplication pAlarmApplication, IMultiSystemAccessManager pMultiSystemAccessManager, IRequestProcessor pRequestProcessor, int pDeviceId)
    {
        super(pAlarmApplication, pMultiSystemAccessManager, pRequestProcessor, pDeviceId);
    }

    @Override
    protected LockClientImpl createClient()
    {
        // Uses the three-argument constructor, so no view metric location is set for this client's
        // analytics logging.
        return new LockClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    @Override
    protected LockPresentable getDialogItem()
    {
        // Only the cached response is read; no request is sent here. A missing cache, an empty
        // list or no matching id all fall through to the log line and null.
        GetLocksListResponse response = mAlarmApplication.getCachedResponse(GetLocksListResponse.class);
        if(response != null && response.getLocksList().size() > 0)
        {
            for(LockItem lockItem : response.getLocksList())
            {
                // The first lock whose id matches `mDeviceId` is used.
                if(mDeviceId == lockItem.getId())
                {
                    // The factory is given the current write permission when the presentable is
                    // built.
                    return PresentableFactoryUtils.getLockPresentableFactory(mAlarmApplication, hasWritePermission()).newPresentable(lockItem);
                }
            }
        }
        BaseLogger.e("Locks - getDialogItem returned null either from a null response, or empty list of devices in the response.");
        return null;
    }

    @Override
    protected PermissionsChecker getReadPermissionChecker()
    {
        return new LocksInAppReadPermissionsChecker();
    }

    @Override
    protected PermissionsChecker getWritePermissionChecker()
    {
        return new LocksInAppWritePermissionsChecker();
    }

    @Override
    public void onCommandButtonPress(int pButtonId)
    {
        // Without a client the press is ignored and the dialog stays open, because this returns
        // before the dismiss step.
        if(getClient() == null)
        {
            return;
        }

        switch(pButtonId)
        {
            // Ids 0 and 1 both send state 3, id 2 sends state 2, and any other id sends nothing
            // but still dismisses the dialog.
            case 0:
            case 1:
                getClient().updateLockUnlockState(3, mAlarmApplication.getSelectedCustomerId(), mDeviceId);
                break;
            case 2:
                getClient().updateLockUnlockState(2, mAlarmApplication.getSelectedCustomerId(), mDeviceId);
                break;
        }

        // The view is read after the request is queued. A null view means there is no dialog to
        // dismiss.
        final CommandLockView view = getView();

        if(view != null)
        {
            view.dismissDialog();
        }
    }
}
