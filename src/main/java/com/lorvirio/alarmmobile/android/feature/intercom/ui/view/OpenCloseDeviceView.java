package com.lorvirio.alarmmobile.android.feature.intercom.ui.view;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.OpenCloseDevicePresentable;
import com.lorvirio.alarmmobile.android.feature.intercom.client.OpenCloseDeviceClient;
import com.lorvirio.alarmmobile.android.feature.intercom.presenter.OpenCloseDevicePresenter;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.OpenCloseDeviceShortcutDetails;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;

import java.util.List;

/**
 * A screen of open/close devices, as its presenter drives it.
 */
public interface OpenCloseDeviceView<P extends OpenCloseDevicePresentable<?, ?>, D extends OpenCloseDeviceShortcutDetails, CL extends OpenCloseDeviceClient>
        extends AlarmView<OpenCloseDevicePresenter<P, D, CL>> {

    void updateView(List<P> presentableList);

    void showNoData();

    void hideLoading();

    void clearArguments();

    /** Runs the shortcut's command, if its device is on the screen. */
    void validateShortcutAction(D shortcut);

    /** Updates the command buttons, with the ids of the devices whose buzz-open is still polled. */
    void updateCommandButtons(List<Integer> pollingBuzzOpenIds);
}
