/*
 * Dialog fragment for commanding one garage door. newInstance stores the device id and display
 * options as arguments. createPresenter reads the id back to build a GaragePresenterImpl.
 * getButtonsAdapter builds the open and close buttons, passing in the write-permission result.
 */
package com.lorvirio.alarmmobile.android.feature.garage.ui.fragment;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.adapter.ButtonsAdapter;
import com.lorvirio.alarmmobile.android.feature.garage.adapters.GarageButtonsAdapter;
import com.lorvirio.alarmmobile.android.feature.garage.client.GarageClient;
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.garage.presenter.GaragePresenterImpl;
import com.lorvirio.alarmmobile.android.feature.garage.ui.view.CommandGarageView;
import com.lorvirio.alarmmobile.android.fragment.dialog.BaseDialogFragment;
import com.lorvirio.alarmmobile.android.fragment.dialog.CommandDeviceDialogFragment;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;

public class GarageDialogFragment extends CommandDeviceDialogFragment<GarageClient, CommandGarageView, Object, ButtonsAdapter>
		implements CommandGarageView {

    /**
     * The arguments built here are what createPresenter later reads through
     * getDeviceIdFromArguments.
     */
    public static GarageDialogFragment newInstance(int deviceId, String alertColor, int reactionType, String viewMetricLocation) {
        GarageDialogFragment frag = new GarageDialogFragment();
        Bundle args = BaseDialogFragment.buildBasicHomeViewDialogArguments(deviceId, alertColor,
                reactionType, viewMetricLocation);
        frag.setArguments(args);
        return frag;
    }
	
	@Override
	public GaragePresenterImpl createPresenter() {
		// A new presenter is built on each call, for the device id stored in the arguments.
		return new GaragePresenterImpl(getAlarmApplication(), getDeviceIdFromArguments());
	}

	@Override
	protected int getTitleStringResId() {
		return R.string.dialog_garage;
	}

	@Override
	public ButtonsAdapter getButtonsAdapter() {

        // Permission is checked each time the adapter is built. The result and the base class's
        // mCommandButtonActionHandler are handed to GarageButtonsAdapter.
        final boolean hasSufficientPermissions = hasSufficientPermissions(new GarageDoorsWritePermissionChecker());
        return new GarageButtonsAdapter(getActivity(), new CommandButtonsView(getContext()), mCommandButtonActionHandler, hasSufficientPermissions);
	}

}
