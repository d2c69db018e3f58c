/*
 * Presenter base for device dialogs that show a DevicePresentable together with command buttons.
 * updateUI gets the dialog item and gives it to the view, then sets the buttons from the device
 * status, the write-permission check and the hide-disabled flag. Subclasses provide the item and
 * the read and write permission checkers.
 */
package com.lorvirio.alarmmobile.android.presenter;

import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.view.CommandDeviceView;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;

public abstract class CommandDevicePresenterImpl<V extends CommandDeviceView, C extends AlarmClient>
        extends BaseDevicePresenterImpl<V, C, DevicePresentable>
        implements CommandDevicePresenter<V, C>
{
    public CommandDevicePresenterImpl(final AlarmApplication application,
                                      final IMultiSystemAccessManager msaManager,
                                      final int deviceId)
    {
        this(application, msaManager, new RequestProcessor(), deviceId);
    }

    public CommandDevicePresenterImpl(final AlarmApplication application,
                                      final IMultiSystemAccessManager msaManager,
                                      final IRequestProcessor requestProcessor,
                                      final int deviceId)
    {
        super(application, msaManager, requestProcessor, deviceId);
    }

    @Override
    protected void updateUI()
    {
        final V view = getView();

        if(view == null)
        {
            return;
        }

        final DevicePresentable data = getDialogItem();

        // A missing item closes the dialog instead of drawing an empty one, and the buttons are
        // left as they are.
        if(data == null)
        {
            view.dismissDialog();
            return;
        }

        view.updateDevicePresentable(data);

        // getDesiredState calls getDialogItem again, so getDialogItem runs twice per update and
        // should return the same data both times.
        view.updateButtons(getDesiredState(), hasWritePermission(), shouldHideDisabledButtons());
    }

    protected int getDesiredState()
    {
        @Nullable final DevicePresentable data = getDialogItem();
        // Defaults to 0 when there is no item. Otherwise the status must be an Integer: the cast
        // throws ClassCastException for any other type, and unboxing a null status throws
        // NullPointerException.
        int state = 0;
        if(data != null)
        {
            state = (Integer) data.getDeviceStatus();
        }

        return state;
    }

    protected boolean hasReadPermission()
    {
        return hasSufficientPermissions(getReadPermissionChecker());
    }

    /**
     * Both permission checks go to the multi-system access manager, each with the checker the
     * subclass supplies.
     */
    protected boolean hasWritePermission()
    {
        return hasSufficientPermissions(getWritePermissionChecker());
    }

    protected abstract PermissionsChecker getReadPermissionChecker();

    protected abstract PermissionsChecker getWritePermissionChecker();

    /**
     * Optionally override to show disabled buttons when no write permissions
     *
     * @return whether buttons will be capable of disabled state with message
     */
    protected boolean shouldHideDisabledButtons()
    {
        return true;
    }
}
