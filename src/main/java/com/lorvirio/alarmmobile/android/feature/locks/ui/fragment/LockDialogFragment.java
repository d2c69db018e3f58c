/*
 * Shows one lock's command dialog by filling in the hooks of CommandDeviceDialogFragment.
 * newInstance stores the device id in the arguments, and both createPresenter and updateButtons
 * read it back, so the arguments must be set before either runs. getButtonsAdapter builds a
 * LockButtonsAdapter whose write permission is fixed when it is created. updateButtons later
 * overwrites that permission and refreshes which buttons are enabled for this single device.
 */
package com.lorvirio.alarmmobile.android.feature.locks.ui.fragment;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.locks.adapters.LockButtonsAdapter;
import com.lorvirio.alarmmobile.android.feature.locks.client.LockClient;
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppWritePermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.locks.presenter.LockPresenterImpl;
import com.lorvirio.alarmmobile.android.feature.locks.ui.view.CommandLockView;
import com.lorvirio.alarmmobile.android.fragment.dialog.BaseDialogFragment;
import com.lorvirio.alarmmobile.android.fragment.dialog.CommandDeviceDialogFragment;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Command dialog of a single lock: its state and the lock, unlock and unlatch buttons.
 */
public class LockDialogFragment extends CommandDeviceDialogFragment<LockClient, CommandLockView, Object, LockButtonsAdapter>
        implements CommandLockView {

    /**
     * The device id goes into the arguments, which createPresenter reads.
     */
    public static LockDialogFragment newInstance(int deviceId, String tag, int requestCode, String viewMetricLocation) {
        LockDialogFragment frag = new LockDialogFragment();
        Bundle args = BaseDialogFragment.buildBasicHomeViewDialogArguments(deviceId, tag, requestCode, viewMetricLocation);
        // Set before returning, so getDeviceIdFromArguments has a value when the presenter and
        // buttons are set up.
        frag.setArguments(args);
        return frag;
    }

    @Override
    public LockPresenterImpl createPresenter() {
        // Each presenter gets its own new access manager and request processor, plus this dialog's
        // device id.
        return new LockPresenterImpl(getAlarmApplication(), new MultiSystemAccessManager(), new RequestProcessor(),
                getDeviceIdFromArguments());
    }

    @Override
    protected int getTitleStringResId() {
        return R.string.dialog_locks;
    }

    @Override
    public LockButtonsAdapter getButtonsAdapter() {
        // Checked once here; later changes reach the adapter only through updateButtons.
        final boolean hasWritePermission = hasSufficientPermissions(new LocksInAppWritePermissionsChecker());
        return new LockButtonsAdapter(getActivity(), new CommandButtonsView(getContext()), mCommandButtonActionHandler, hasWritePermission);
    }

    /**
     * The lock adapter's own choice of buttons, for this one lock: Unlock or Lock by its state.
     */
    @Override
    public void updateButtons(int desiredState, boolean hasWritePermission, boolean hideDisabledButtons) {
        // Before an adapter is set the call does nothing, and the requested state is not kept.
        if (mButtonsAdapter != null) {
            // Applied first so the enabling pass below uses the permission passed in now.
            mButtonsAdapter.setWritePermission(hasWritePermission);
            mButtonsAdapter.enableDisableButtons(desiredState, hideDisabledButtons,
                    new ArrayList<>(Collections.singletonList(getDeviceIdFromArguments())));
        }
    }
}
