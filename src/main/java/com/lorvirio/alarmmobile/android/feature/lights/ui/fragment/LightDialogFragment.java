/*
 * Single-light command dialog. newInstance stores the device id and dialog settings in the
 * arguments. createPresenter reads the id back to build a LightPresenterImpl. getButtonsAdapter
 * builds the On/Off buttons, which are enabled only with write permission on lights.
 */
package com.lorvirio.alarmmobile.android.feature.lights.ui.fragment;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.lights.adapters.LightButtonsAdapter;
import com.lorvirio.alarmmobile.android.feature.lights.client.LightClient;
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppWritePermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.lights.presenter.LightPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.lights.ui.view.CommandLightView;
import com.lorvirio.alarmmobile.android.fragment.dialog.BaseDialogFragment;
import com.lorvirio.alarmmobile.android.fragment.dialog.CommandDeviceDialogFragment;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;

/**
 * Command dialog of a single light: its state and the On/Off buttons.
 */
public class LightDialogFragment extends CommandDeviceDialogFragment<LightClient, CommandLightView, Object, LightButtonsAdapter>
        implements CommandLightView {

    /**
     * The device id goes into the arguments, which createPresenter reads.
     */
    public static LightDialogFragment newInstance(int deviceId, String tag, int requestCode, String viewMetricLocation) {
        LightDialogFragment frag = new LightDialogFragment();
        // The view metric location travels in the arguments with the id, tag and request code.
        Bundle args = BaseDialogFragment.buildBasicHomeViewDialogArguments(deviceId, tag, requestCode, viewMetricLocation);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public LightPresenterImpl createPresenter() {
        // Reading the id from the arguments means a fragment rebuilt by the system still gets the
        // same id.
        return new LightPresenterImpl(getAlarmApplication(), getDeviceIdFromArguments());
    }

    @Override
    protected int getTitleStringResId() {
        return R.string.dialog_lights;
    }

    @Override
    public LightButtonsAdapter getButtonsAdapter() {
        // Permission is checked each time an adapter is built.
        final boolean hasWritePermission = hasSufficientPermissions(new LightsInAppWritePermissionsChecker());
        // Button actions go to the inherited mCommandButtonActionHandler.
        return new LightButtonsAdapter(getActivity(), new CommandButtonsView(getContext()), mCommandButtonActionHandler, hasWritePermission);
    }
}
