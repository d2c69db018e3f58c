/*
 * Drives the screen for one thermostat, identified by the device id given at construction.
 * updateUI rebuilds the view from the cached thermostat list response rather than fetching one, so
 * nothing appears until that cache holds the device. Temperature commands go straight to the
 * client. The opt-out flow turns on mCurrentEventTransparencyCommand: clicking an opt-out command
 * stores it and shows a confirmation, and cancel or confirm returns to the thermostat view and
 * clears it.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ThermostatPresentable;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyCommand;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatClient;
import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatClientImpl;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatView;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.SetThermostatModeRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse;
import com.lorvirio.alarmmobile.android.presenter.BaseDevicePresenterImpl;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

import org.apache.commons.lang3.tuple.ImmutablePair;

public class ThermostatPresenterImpl extends BaseDevicePresenterImpl<ThermostatView, ThermostatClient, ThermostatPresentable> implements ThermostatPresenter {

    private final String mComingFrom;
    /**
     * Non-null only while an opt-out confirmation is pending. onTempCommandFired checks it to
     * decide whether to close the view.
     */
    private ThermostatEventTransparencyCommand mCurrentEventTransparencyCommand;

    public ThermostatPresenterImpl(AlarmApplication application, int deviceId, String comingFrom) {
        super(application, new MultiSystemAccessManager(), deviceId);
        mComingFrom = comingFrom;
    }

    @Override
    protected ThermostatClientImpl createClient() {
        // Passing true makes dashboard responses count as relevant updates for this presenter.
        return new ThermostatClientImpl(mAlarmApplication, new RequestProcessor(), this, true);
    }

    @Override
    protected void updateUI() {
        ThermostatView thermostatView = getView();
        // The view may be detached, in which case the update is skipped.
        if (thermostatView == null) {
            return;
        }

        ThermostatPresentable thermostatPresentable = getThermostatPresentable();
        // A null presentable, from no cached list or a missing device, leaves the current view
        // unchanged.
        if (thermostatPresentable != null) {
            thermostatView.updateThermostatView(thermostatPresentable);
        }
    }

    protected ThermostatPresentable getThermostatPresentable() {
        // Reads only the cached response; no request is made here.
        GetThermostatsListResponse devicesResponse = mAlarmApplication.getCachedResponse(GetThermostatsListResponse.class);

        if (devicesResponse == null) {
            BaseLogger.e("Thermostats - getDialogItem returned null either from a null response, or empty list of devices in the response.");
            return null;
        }

        // The map is keyed by device id, and a missing key yields null, which is handled below.
        ThermostatItem thermostatItem = devicesResponse.getThermostatsMap().get(mDeviceId);

        if (thermostatItem == null) {
            BaseLogger.e("Returning null from getDialogItem(). Thermostat was likely deleted.");
            return null;
        }

        // The factory is told whether the user holds thermostat write permission, checked afresh
        // on each call.
        return PresentableFactoryUtils.getThermostatPresentableFactory(mAlarmApplication, hasSufficientPermissions(new ThermostatsWritePermissionChecker()))
                .newPresentable(thermostatItem);
    }

    @Override
    public void onTempCommandFired(ImmutablePair<SetThermostatModeRequest, ThermostatStateItem> request) {
        // The command is sent only when the pair and both of its halves are non-null. The right
        // half goes to the client as the state it logs to analytics.
        if (request != null && request.left != null && request.right != null) {
            getClient().setThermostatModeRequest(request.left, request.right, mDeviceId, mComingFrom);
        }

        // This runs whether or not a command was sent. The view closes unless an opt-out
        // confirmation is pending, in which case it stays open.
        if (mCurrentEventTransparencyCommand == null) {
            ThermostatView thermostatView = getView();
            if (thermostatView != null) {
                thermostatView.dismiss();
            }
        }
    }

    @Override
    public void onEventTransparencyBannerClicked(ThermostatEventTransparencyItem eventTransparencyItem) {
        logEventTransparencyAnalyticsAction("Banner_Pressed");

        ThermostatView view = getView();
        if (view != null) {
            view.launchEventTransparencyDetailsFragment(eventTransparencyItem);
        }
    }

    @Override
    public void onEventTransparencyOptOutCommandClicked(ThermostatEventTransparencyCommand command) {
        logEventTransparencyAnalyticsAction("Trigger_Setpoint_Opt_Out");

        // Kept until the user cancels or confirms, and it replaces any earlier pending command.
        mCurrentEventTransparencyCommand = command;

        ThermostatView view = getView();
        if (view != null) {
            view.showSetpointOptOutConfirmationView(mCurrentEventTransparencyCommand);
        }
    }

    @Override
    public void onOptOutCancelButtonPressed() {
        logEventTransparencyAnalyticsAction("Cancel_Opt_Out");

        // After this is cleared, a later temperature command closes the view again.
        mCurrentEventTransparencyCommand = null;

        ThermostatView view = getView();
        if (view != null) {
            view.showThermostatView();
        }
    }

    @Override
    public void onOptOutConfirmButtonPressed() {
        logEventTransparencyAnalyticsAction("Confirm_Opt_Out");

        ThermostatView view = getView();
        if (view != null) {
            view.showThermostatView();
            // The command is forwarded before the field is cleared below, because the reverse
            // order would pass null. If the view is detached, the command is dropped.
            view.onOptOutCommandConfirmed(mCurrentEventTransparencyCommand);
        }

        mCurrentEventTransparencyCommand = null;
    }

    private static void logEventTransparencyAnalyticsAction(String action) {
        // All event transparency actions share this feature name and the Dashboard location, and
        // differ only by the action string.
        ADCAnalyticsUtilsActions.feature("Thermostat_Event_Transparency", "Dashboard", action);
    }

    /**
     * Delegates to getThermostatPresentable, so it returns null under the same conditions.
     */
    protected ThermostatPresentable getDialogItem() {
        return getThermostatPresentable();
    }
}
