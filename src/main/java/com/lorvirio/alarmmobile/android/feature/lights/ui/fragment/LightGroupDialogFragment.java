/*
 * Light-group command dialog, built like the single-light one. newInstance stores the group's
 * device id in the arguments. createPresenter reads it back to build a LightGroupPresenterImpl.
 * getButtonsAdapter builds the All On / All Off buttons with the group state values, enabled only
 * with write permission on lights.
 */
package com.lorvirio.alarmmobile.android.feature.lights.ui.fragment;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.lights.adapters.LightGroupButtonsAdapter;
import com.lorvirio.alarmmobile.android.feature.lights.client.LightClient;
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppWritePermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.lights.presenter.LightGroupPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.lights.ui.view.CommandLightView;
import com.lorvirio.alarmmobile.android.fragment.dialog.BaseDialogFragment;
import com.lorvirio.alarmmobile.android.fragment.dialog.CommandDeviceDialogFragment;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;

/**
 * Command dialog of a light group: its state and the All On / All Off buttons.
 */
public class LightGroupDialogFragment extends CommandDeviceDialogFragment<LightClient, CommandLightView, Object, LightGroupButtonsAdapter>
        implements CommandLightView {

    /**
     * The device id goes into the arguments, which createPresenter reads.
     */
    public static LightGroupDialogFragment newInstance(int deviceId, String tag, int requestCode, String viewMetricLocation) {
        LightGroupDialogFragment frag = new LightGroupDialogFragment();
        // The view metric location travels in the arguments with the id, tag and request code.
        Bundle args = BaseDialogFragment.buildBasicHomeViewDialogArguments(deviceId, tag, requestCode, viewMetricLocation);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public LightGroupPresenterImpl createPresenter() {
        // The group id comes from the arguments, so a fragment rebuilt by the system still
        // commands the same group.
        return new LightGroupPresenterImpl(getAlarmApplication(), getDeviceIdFromArguments());
    }

    @Override
    protected int getTitleStringResId() {
        return R.string.dialog_light_group;
    }

    @Override
    public LightGroupButtonsAdapter getButtonsAdapter() {
        // Groups use the same lights write permission as single lights.
        final boolean hasWritePermission = hasSufficientPermissions(new LightsInAppWritePermissionsChecker());
        // Button actions go to the inherited mCommandButtonActionHandler.
        return new LightGroupButtonsAdapter(getActivity(), new CommandButtonsView(getContext()), mCommandButtonActionHandler, hasWritePermission);
    }
}
