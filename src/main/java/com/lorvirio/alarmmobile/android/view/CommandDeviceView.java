package com.lorvirio.alarmmobile.android.view;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;

/**
 * A device's command dialog or screen, driven by a CommandDevicePresenterImpl.
 */
@SuppressWarnings("rawtypes")
public interface CommandDeviceView<P extends AlarmPresenter> extends AlarmView<P> {

    /**
     * Shows the device's current state.
     */
    void updateDevicePresentable(DevicePresentable presentable);

    /**
     * Enables the command buttons for the device's desired state.
     *
     * @param desiredState        the state the device is in or is being moved to
     * @param hasWritePermission  whether the user may send commands at all
     * @param hideDisabledButtons whether disabled buttons are hidden rather than shown disabled
     */
    void updateButtons(int desiredState, boolean hasWritePermission, boolean hideDisabledButtons);

    void dismissDialog();
}
