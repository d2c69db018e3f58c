/*
 * Backs a light group's command dialog. It looks the group up in the cached GetLightsListResponse
 * both when building the dialog item and on each button press. So what it shows and commands comes
 * from the last cached lights list. A press maps the group's light ids to light items, sends them
 * all in one turnLightsOnOff command, and closes the dialog. Unlike the single-light presenter, it
 * queues no lights-list refresh.
 */
package com.lorvirio.alarmmobile.android.feature.lights.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.LightGroupPresentable;
import com.lorvirio.alarmmobile.android.feature.lights.adapters.LightButtonsAdapter;
import com.lorvirio.alarmmobile.android.feature.lights.client.LightClient;
import com.lorvirio.alarmmobile.android.feature.lights.client.LightClientImpl;
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppReadPermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppWritePermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.lights.ui.view.CommandLightView;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem;
import com.lorvirio.alarmmobile.android.presenter.CommandDevicePresenterImpl;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils;
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;

/**
 * Presenter of the command dialog of the light group mDeviceId: the group's state from the cached
 * lights list, and All On / All Off, which command every light of the group and close the dialog.
 */
public class LightGroupPresenterImpl extends CommandDevicePresenterImpl<CommandLightView, LightClient> {

    public LightGroupPresenterImpl(final AlarmApplication alarmApplication, int deviceId) {
        super(alarmApplication, new MultiSystemAccessManager(), deviceId);
    }

    @Override
    protected LightClientImpl createClient() {
        // The presenter passes itself as the client's listener.
        return new LightClientImpl(mAlarmApplication, new RequestProcessor(), this);
    }

    @Override
    protected LightGroupPresentable getDialogItem() {
        GetLightsListResponse response = mAlarmApplication.getCachedResponse(GetLightsListResponse.class);
        // A missing cache and an id not found in it both end in the null return below.
        LightGroupItem group = response != null ? response.getLightGroupItemFromId(mDeviceId) : null;
        if (group != null) {
            // The write-permission flag goes into the presentable, so the dialog item can reflect
            // whether the user may control the group.
            return PresentableFactoryUtils.getLightGroupPresentableFactory(mAlarmApplication, hasWritePermission()).newPresentable(group);
        }
        BaseLogger.e("Lights - getDialogItem returned null either from a null response, or no light group with the id in the response.");
        return null;
    }

    @Override
    protected PermissionsChecker getReadPermissionChecker() {
        return new LightsInAppReadPermissionsChecker();
    }

    @Override
    protected PermissionsChecker getWritePermissionChecker() {
        return new LightsInAppWritePermissionsChecker();
    }

    @Override
    public void onCommandButtonPress(int id) {
        GetLightsListResponse response = mAlarmApplication.getCachedResponse(GetLightsListResponse.class);
        LightGroupItem group = response != null ? response.getLightGroupItemFromId(mDeviceId) : null;
        // A missing client or group makes the press do nothing, and the dialog stays open.
        if (getClient() == null || group == null) {
            return;
        }

        // Only BUTTON_ON (0) turns the lights on; any other id, BUTTON_OFF (1) included, turns
        // them off. The client sets each item's state and level before sending.
        getClient().turnLightsOnOff(mAlarmApplication.getSelectedCustomerId(), response.getLightsFromIds(group.getLightIds()),
                id == LightButtonsAdapter.BUTTON_ON);

        final CommandLightView view = getView();
        // The view can already be gone by the time the press is handled.
        if (view != null) {
            view.dismissDialog();
        }
    }
}
