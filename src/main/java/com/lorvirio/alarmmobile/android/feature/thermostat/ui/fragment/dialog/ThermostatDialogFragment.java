/*
 * A device dialog that joins a ThermostatPresenterImpl and a ThermostatStateAdapter around a
 * ThermostatDeviceView. Taps on the device view arrive here as ThermostatStateChangeListener
 * callbacks, which are passed to the presenter or turned into navigation. The presenter answers
 * through the ThermostatView methods: it refreshes the adapter, swaps the dialog content between
 * the control and the opt-out confirmation, or opens detail screens. mDeviceStateAdapter and
 * mDeviceContentContainer come from the base dialog, and every navigation dismisses the dialog.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ThermostatPresentable;
import com.lorvirio.alarmmobile.android.feature.thermostat.adapter.ThermostatStateAdapter;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyCommand;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatClient;
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatPresenter;
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.ThermostatEventTransparencyDetailsFragment;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.ThermostatsFragment;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatDeviceView;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatView;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.fragment.dialog.BaseDeviceDialogFragment;
import com.lorvirio.alarmmobile.android.fragment.dialog.BaseDialogFragment;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.SetThermostatModeRequest;
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

import org.apache.commons.lang3.tuple.ImmutablePair;

/**
 * The dashboard's thermostat dialog: the thermostat control of one thermostat, whose setpoint
 * changes the presenter sends. While the user confirms opting out of an active event, the control
 * is replaced by the confirmation.
 */
public class ThermostatDialogFragment extends BaseDeviceDialogFragment<ThermostatClient, ThermostatView, ThermostatPresenter, ThermostatStateAdapter>
        implements ThermostatView, ThermostatStateAdapter.ThermostatStateChangeListener {

    /**
     * The base-class helper packs the device id, tag, request code and view metric location, and
     * getDeviceIdFromArguments later reads the id back.
     */
    public static ThermostatDialogFragment newInstance(int deviceId, String tag, int requestCode, String viewMetricLocation) {
        ThermostatDialogFragment fragment = new ThermostatDialogFragment();
        fragment.setArguments(BaseDialogFragment.buildBasicHomeViewDialogArguments(deviceId, tag, requestCode, viewMetricLocation));
        return fragment;
    }

    @Override
    public ThermostatPresenter createPresenter() {
        // The presenter is bound to the device id from the arguments and given "Dashboard", the
        // same string this dialog passes in its analytics call.
        return new ThermostatPresenterImpl(getAlarmApplication(), getDeviceIdFromArguments(), "Dashboard");
    }

    @Override
    protected ThermostatStateAdapter getDeviceStateAdapter() {
        // The device view gets this fragment as its listener, so its taps come back through the
        // listener methods below. The adapter's second argument is null.
        return new ThermostatStateAdapter(new ThermostatDeviceView(requireContext(), this), null,
                getAlarmApplication(), new MultiSystemAccessManager());
    }

    @Override
    protected int getTitleStringResId() {
        return R.string.menu_thermostats;
    }

    // ThermostatView

    @Override
    public void updateThermostatView(ThermostatPresentable thermostatPresentable) {
        // The presenter pushes new thermostat data into the adapter, which the device view draws
        // from.
        mDeviceStateAdapter.setThermostat(thermostatPresentable);
    }

    @Override
    public void launchEventTransparencyDetailsFragment(ThermostatEventTransparencyItem eventTransparencyItem) {
        // Opening the details screen also dismisses this dialog, through openFragment.
        openFragment(ThermostatEventTransparencyDetailsFragment.newInstance(eventTransparencyItem));
    }

    @Override
    public void showSetpointOptOutConfirmationView(ThermostatEventTransparencyCommand command) {
        // The confirmation is built in code on each call: a message line above Cancel and Accept
        // buttons.
        LinearLayout confirmation = new LinearLayout(requireContext());
        confirmation.setOrientation(LinearLayout.VERTICAL);

        TextView message = new TextView(requireContext());
        // A null command leaves the message empty instead of failing.
        message.setText(command != null
                ? command.getThermostatEventTransparencyItem().getShortEventDescriptionText()
                : "");
        confirmation.addView(message);

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(requireContext());
        cancel.setText(R.string.cancel);
        // Both buttons only report to the presenter, which decides what the dialog shows next.
        cancel.setOnClickListener(view -> getPresenter().onOptOutCancelButtonPressed());
        buttons.addView(cancel);
        Button confirm = new Button(requireContext());
        confirm.setText(R.string.accept);
        confirm.setOnClickListener(view -> getPresenter().onOptOutConfirmButtonPressed());
        buttons.addView(confirm);
        confirmation.addView(buttons);

        // Clearing the container first means it holds either the control or the confirmation,
        // never both.
        mDeviceContentContainer.removeAllViews();
        mDeviceContentContainer.addView(confirmation);
    }

    @Override
    public void showThermostatView() {
        // This undoes the swap made by showSetpointOptOutConfirmationView: the container is
        // cleared and the device layout from the base dialog is added back.
        mDeviceContentContainer.removeAllViews();
        mDeviceContentContainer.addView(getDeviceLayout());
    }

    @Override
    public void onOptOutCommandConfirmed(ThermostatEventTransparencyCommand command) {
        // Passes the confirmed command, which still holds the direction and column of the
        // held-back tap, to the state adapter.
        mDeviceStateAdapter.optOutCommandConfirmed(command);
    }

    // ThermostatStateChangeListener

    @Override
    public void setupButtonPressed() {
        // The setup button and the glyph tap both open the thermostats screen on this dialog's
        // thermostat and then close the dialog.
        openFragment(ThermostatsFragment.newInstance(thermostatArguments()));
    }

    @Override
    public void onTempCommandFired(ImmutablePair<SetThermostatModeRequest, ThermostatStateItem> thermostatModeRequestAndDesiredState) {
        // The pair holds the request to send and the thermostat state expected after it, and the
        // presenter sends the request.
        getPresenter().onTempCommandFired(thermostatModeRequestAndDesiredState);
    }

    @Override
    public void glyphIconPressed() {
        openFragment(ThermostatsFragment.newInstance(thermostatArguments()));
    }

    @Override
    public void onTargetTempButtonClicked(String buttonType) {
        // Logs an analytics feature event under "Thermostats" and "Dashboard", with the button
        // type from the view.
        ADCAnalyticsUtilsActions.feature("Thermostats", "Dashboard", buttonType);
    }

    @Override
    public void onEventTransparencyDetailsClicked(ThermostatEventTransparencyItem item) {
        // The presenter decides what happens. It can answer through
        // launchEventTransparencyDetailsFragment.
        getPresenter().onEventTransparencyBannerClicked(item);
    }

    @Override
    public void onEventTransparencyOptOutCommandClicked(ThermostatEventTransparencyCommand item) {
        // The presenter can answer through showSetpointOptOutConfirmationView, which holds the
        // setpoint step until Accept.
        getPresenter().onEventTransparencyOptOutCommandClicked(item);
    }

    /**
     * The thermostats screen opens on this dialog's thermostat.
     */
    private Bundle thermostatArguments() {
        Bundle bundle = new Bundle();
        // The device id from this dialog's arguments is stored under "EXTRA_SELECT_THERMOSTAT_ID".
        bundle.putInt("EXTRA_SELECT_THERMOSTAT_ID", getDeviceIdFromArguments());
        return bundle;
    }

    private void openFragment(AlarmFragment fragment) {
        // The fragment is attached only while this dialog is added and its activity is a
        // BaseAlarmFragmentActivity; otherwise the new fragment is dropped.
        if (isAdded() && getActivity() instanceof BaseAlarmFragmentActivity) {
            ((BaseAlarmFragmentActivity) getActivity()).attachFragment(fragment, true, true);
        }
        // dismiss runs in both cases, so a tap that leads elsewhere always closes the dialog.
        dismiss();
    }
}
