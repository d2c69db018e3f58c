/*
 * Backs a single light's command dialog. getLightItem finds the light in the cached
 * GetLightsListResponse; the dialog item and each button press both rely on it. A press adjusts
 * the item's state and level, then sends them with turnLightOnOffWithDimming. It also asks the
 * client to queue a fresh lights list, and then closes the dialog.
 */
package com.lorvirio.alarmmobile.android.feature.lights.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.LightPresentable;
import com.lorvirio.alarmmobile.android.feature.lights.adapters.LightButtonsAdapter;
import com.lorvirio.alarmmobile.android.feature.lights.client.LightClient;
import com.lorvirio.alarmmobile.android.feature.lights.client.LightClientImpl;
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppReadPermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppWritePermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.lights.ui.view.CommandLightView;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.android.presenter.CommandDevicePresenterImpl;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils;
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;

/**
 * Presenter of the command dialog of the light mDeviceId: its state from the cached lights list,
 * and the On/Off buttons, which send the command and close the dialog.
 */
public class LightPresenterImpl extends CommandDevicePresenterImpl<CommandLightView, LightClient> {

    public LightPresenterImpl(final AlarmApplication alarmApplication, int deviceId) {
        super(alarmApplication, new MultiSystemAccessManager(), deviceId);
    }

    @Override
    protected LightClientImpl createClient() {
        // The presenter passes itself as the client's listener.
        return new LightClientImpl(mAlarmApplication, new RequestProcessor(), this);
    }

    /**
     * The light with mDeviceId in the cached lights list; null when there is none.
     */
    protected LightItem getLightItem() {
        GetLightsListResponse response = mAlarmApplication.getCachedResponse(GetLightsListResponse.class);
        if (response != null) {
            // A linear scan where the first match wins. If two entries share the id, the later one
            // is never returned.
            for (LightItem light : response.getLightsList()) {
                if (light.getLightId() == mDeviceId) {
                    return light;
                }
            }
        }
        return null;
    }

    @Override
    protected LightPresentable getDialogItem() {
        LightItem light = getLightItem();
        if (light != null) {
            // The write-permission flag goes into the presentable, so the dialog item can reflect
            // whether the user may control the light.
            return PresentableFactoryUtils.getLightPresentableFactory(mAlarmApplication, hasWritePermission()).newPresentable(light);
        }
        BaseLogger.e("Lights - getDialogItem returned null either from a null response, or no light with the device id in the response.");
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
        LightItem light = getLightItem();
        // With no client, or a light missing from the cache, the press is ignored and the dialog
        // stays open.
        if (getClient() == null || light == null) {
            return;
        }

        // Any id other than BUTTON_ON (0) means off.
        boolean turnOn = id == LightButtonsAdapter.BUTTON_ON;
        // A dimmable light at level 0 that is switched on goes to full brightness.
        if (turnOn && light.supportsDimming() && light.getLightLevel() == 0) {
            light.setLightLevel(100);
        }
        // This must come before the client call, which reads the on state and level from the item.
        light.setLightOnState(turnOn);
        // true also queues a LightsListRequest after the command.
        getClient().turnLightOnOffWithDimming(mAlarmApplication.getSelectedCustomerId(), light, true);

        final CommandLightView view = getView();
        // The view may already be detached.
        if (view != null) {
            view.dismissDialog();
        }
    }
}
