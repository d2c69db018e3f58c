/*
 * Fills in the lock-specific hooks of OpenCloseDeviceFragmentV2: which requests fetch and command
 * locks, which listener handles a command, how cached lock lists become presentables, which polled
 * ids and request classes matter, and which buttons to show. A tap on a command button becomes a
 * confirmation dialog tagged with this fragment's request code and a DESIRED_STATE extra of 2 or
 * 3. sendOpenCloseCommand logs the command under "Feature Screen" before handing it to the base
 * class. Write permission is checked afresh, through a new LocksInAppWritePermissionsChecker, each
 * time the adapter, a presentable list or hasWritePermission needs it.
 */
package com.lorvirio.alarmmobile.android.feature.locks.ui.fragment;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.LockPresentable;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.OpenCloseDeviceShortcutDetails;
import com.lorvirio.alarmmobile.android.feature.locks.adapters.LockButtonsAdapter;
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppWritePermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.locks.webservice.listener.LockUnlockLocksRequestListener;
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LockUnlockLocksRequest;
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LocksListRequest;
import com.lorvirio.alarmmobile.android.feature.openclose.ui.fragment.OpenCloseDeviceFragmentV2;
import com.lorvirio.alarmmobile.android.fragment.dialog.GenericDialogInfo;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.DialogFactory;
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.Set;

/**
 * The locks feature screen: the customer's locks, and lock/unlock commands for the checked ones
 * after a confirmation.
 */
public class LocksFragmentV2 extends
        OpenCloseDeviceFragmentV2<LockPresentable, LockButtonsAdapter, OpenCloseDeviceShortcutDetails> {

    /** The lock status a lock command asks for. */
    private static final int STATE_LOCKED = 2;
    /** The lock status an unlock command asks for. */
    private static final int STATE_UNLOCKED = 3;

    public static LocksFragmentV2 newInstance(final Bundle args) {
        LocksFragmentV2 locksFragment = new LocksFragmentV2();
        // The caller's bundle is stored as the arguments unchanged.
        locksFragment.setArguments(args);
        return locksFragment;
    }

    @Override
    protected LockButtonsAdapter getButtonAdapter() {
        // The buttons render into the binding's commandButtons view, and this fragment is passed
        // as the handler argument, where LockDialogFragment passes its
        // mCommandButtonActionHandler.
        return new LockButtonsAdapter(getContext(),
                mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.commandButtons,
                this, hasSufficientPermissions(new LocksInAppWritePermissionsChecker()));
    }

    @Override
    protected boolean hasWritePermission() {
        // Not cached: each call asks the permissions manager again.
        return hasSufficientPermissions(new LocksInAppWritePermissionsChecker());
    }

    @Override
    protected int getNoDeviceString() {
        return R.string.no_locks_found_message;
    }

    @Override
    protected BaseTokenRequest getOpenCloseDeviceListRequest(int customerId) {
        return new LocksListRequest(customerId);
    }

    @Override
    protected BaseTokenRequest getSendOpenCloseDevicesRequest(int customerId, ArrayList<Integer> devices, int commandState) {
        // The device list and the state (2 to lock, 3 to unlock) go into the request as given.
        return new LockUnlockLocksRequest(customerId, devices, commandState, true);
    }

    @Override
    protected BaseModelRequestListener getSendOpenCloseDevicesRequestListener(BaseTokenRequest request, ArrayList<Integer> devices, int commandState) {
        // The "Feature Screen" label matches the one sendOpenCloseCommand logs with.
        return new LockUnlockLocksRequestListener(request, getAlarmApplication(), devices, commandState, "Feature Screen");
    }

    @Override
    protected <T extends BaseResponse> boolean instanceOfResponseType(T locksResponse) {
        // Tells the generic base class to accept only lock list responses.
        return locksResponse instanceof GetLocksListResponse;
    }

    @Override
    protected ArrayList<LockPresentable> getCachedDevicePresentables() {
        GetLocksListResponse response = getCachedResponse(GetLocksListResponse.class);

        // Null when nothing is cached.
        if (response != null) {
            // Built with the permission as it is now, so each rebuild reflects changes to write
            // access.
            final ArrayList<LockPresentable> presentables =
                    PresentableFactoryUtils.getLockPresentableListCreator(getAlarmApplication(), hasWritePermission())
                            .createPresentableList(response.getLocksList());
            // Runs on each list built here, before the list reaches the caller.
            checkForNoRemoteDevices(presentables);
            return presentables;
        }
        // Null, as opposed to the list (possibly empty) that a cached response yields.
        return null;
    }

    /**
     * Buttons 0 and 1 ask to unlock (status 3) and button 2 to lock (status 2), as in the lock
     * dialog; the command goes out once the confirmation dialog reports back.
     */
    @Override
    public void onCommandControlInteraction(CommandButton commandButton) {
        // With nothing selected, no dialog opens and no command is built; the user is told to pick
        // a lock instead.
        if (mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.getSelectedDevicesIds().size() > 0) {
            // The extras travel with the confirmation dialog, carrying the state the command
            // should ask for.
            Bundle extras = new Bundle();
            // Both dialogs use the garage door button labels and the request code from
            // getDialogRequestCode, so their results come back tagged alike.
            switch (commandButton.getControlPosition()) {
                case 0:
                case 1:
                    extras.putInt("DESIRED_STATE", STATE_UNLOCKED);
                    showFragmentDialog(DialogFactory.buildCommandConfirmationDialog(
                            new GenericDialogInfo(this, getDialogRequestCode()),
                            getString(R.string.locks_dialog_confirmation_message_unlock),
                            extras,
                            R.string.garage_doors_dialog_confirmation_button_positive,
                            R.string.garage_doors_dialog_confirmation_button_negative));
                    break;
                case 2:
                    extras.putInt("DESIRED_STATE", STATE_LOCKED);
                    showFragmentDialog(DialogFactory.buildCommandConfirmationDialog(
                            new GenericDialogInfo(this, getDialogRequestCode()),
                            getString(R.string.locks_dialog_confirmation_message_lock),
                            extras,
                            R.string.garage_doors_dialog_confirmation_button_positive,
                            R.string.garage_doors_dialog_confirmation_button_negative));
                    break;
                // Any other position is ignored: no dialog and no message.
                default:
                    break;
            }
        } else {
            showGenericFragmentDialog(R.string.locks_you_must_select_one_lock);
        }
    }

    /**
     * The lock adapter picks its buttons from the selected locks as well as their state: one
     * Unlock (the second only for a single lock in state 1000000) and Lock.
     */
    @Override
    protected void updateCommandButtons() {
        // Reads the selection at call time, so the buttons reflect only the selection as of the
        // last call.
        mCommandButtonsWidgetAdapter.enableDisableButtons(
                mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.getSelectedDeviceState(),
                shouldHideDisabledButtons(),
                mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.getSelectedDevicesIds());
    }

    @Override
    protected void sendOpenCloseCommand(int commandState, ArrayList<Integer> deviceIds) {
        // Logged before delegating, so the event is recorded before the base class handles the
        // command.
        ADCAnalyticsUtilsActions.logLockEvent(commandState, "Feature Screen");
        super.sendOpenCloseCommand(commandState, deviceIds);
    }

    @Override
    public boolean isUpdateRelevant(final String webRequestTokenClassCanonicalName) {
        // Only updates from the list request or a lock/unlock command count; an update from any
        // other request class returns false. Canonical names are compared as strings.
        return LocksListRequest.class.getCanonicalName().equals(webRequestTokenClassCanonicalName) ||
                LockUnlockLocksRequest.class.getCanonicalName().equals(webRequestTokenClassCanonicalName);
    }

    @Override
    public Set<Integer> getPollingIds() {
        // The ids come from the app-wide polling manager, not from this screen's list.
        return getAlarmApplication().getUberPollingManager().getPollingLockIds();
    }

    @Override
    public int getTitleResource() {
        return R.string.menu_locks;
    }

    @Override
    protected boolean shouldHideDisabledButtons() {
        // With no remote devices, the disabled buttons are hidden outright; otherwise the base
        // rule decides.
        return mHasNoRemoteDevices || super.shouldHideDisabledButtons();
    }

    @Override
    protected int getDialogRequestCode() {
        // A fixed code, also given to each confirmation dialog's GenericDialogInfo, so a dialog
        // result can be matched to this fragment.
        return 8349;
    }
}
