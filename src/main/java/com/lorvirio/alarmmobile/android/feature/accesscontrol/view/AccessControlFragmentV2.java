/*
 * Drives the access control screen on top of the shared open/close device fragment, supplying the
 * reader-specific requests, listener, adapter, strings and cached-list conversion that the base
 * class asks for. A command button press is routed by its position. Unlock and lock first show a
 * confirmation dialog that carries the desired state, while buzz open skips confirmation and sends
 * a request for one reader at once. The listeners attached to these requests start polling in the
 * application's UberPollingManager. isUpdateRelevant lets updates from the three reader request
 * types reach this screen.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.view;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.adapters.ReaderButtonsAdapter;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.listener.BuzzOpenRequestListener;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.listener.OpenCloseReaderRequestListener;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.BuzzOpenReaderRequest;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.ReadersListRequest;
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ReaderPresentable;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.NoOpenCloseDeviceShortcutDetails;
import com.lorvirio.alarmmobile.android.feature.openclose.ui.fragment.OpenCloseDeviceFragmentV2;
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.OpenCloseReaderRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.Set;

/**
 * Fragment class for displaying access control interface.
 */
public class AccessControlFragmentV2 extends OpenCloseDeviceFragmentV2<ReaderPresentable, ReaderButtonsAdapter, NoOpenCloseDeviceShortcutDetails> {

    @Override
    protected ReaderButtonsAdapter getButtonAdapter() {
        return new ReaderButtonsAdapter(getContext(),
                mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.commandButtons, getUberPollingManager(), this);
    }

    @Override
    protected boolean hasWritePermission() {
        return hasSufficientPermissions(new AccessControlWritePermissionChecker());
    }

    @Override
    protected int getNoDeviceString() {
        return R.string.no_readers_found_message;
    }

    @Override
    protected BaseTokenRequest getOpenCloseDeviceListRequest(int customerID) {
        return new ReadersListRequest(customerID);
    }

    @Override
    protected BaseTokenRequest getSendOpenCloseDevicesRequest(int customerId, ArrayList<Integer> deviceIds, int desiredState) {
        return new OpenCloseReaderRequest(customerId, deviceIds, desiredState, true);
    }

    @Override
    protected BaseModelRequestListener getSendOpenCloseDevicesRequestListener(BaseTokenRequest request, ArrayList<Integer> deviceIds, int desiredState) {
        // The listener keeps the ids and desired state so that, once the token is valid, it can
        // start polling those readers toward that state; "Feature Screen" labels where the command
        // came from.
        return new OpenCloseReaderRequestListener(request, getAlarmApplication(), deviceIds, desiredState, "Feature Screen");
    }

    @Override
    protected <T extends BaseResponse> boolean instanceOfResponseType(T baseResponse) {
        return baseResponse instanceof GetReadersListResponse;
    }

    @Override
    protected ArrayList<ReaderPresentable> getCachedDevicePresentables() {

        // Rebuilds presentables from the last cached reader list, passing the current write
        // permission to the creator. It returns null, not an empty list, when nothing is cached,
        // so callers must handle null.
        GetReadersListResponse response = getCachedResponse(GetReadersListResponse.class);
        if (response != null) {
            return PresentableFactoryUtils.getReaderPresentableListCreator(getAlarmApplication(), hasWritePermission())
                    .createPresentableList(response.getReaderItems());
        }
        else
        {
            return null;
        }
    }

    @Override
    protected void updateCommandButtons() {

        // The selection is read afresh from the multi view on each call, so the buttons follow
        // whatever is selected at that moment.
        mCommandButtonsWidgetAdapter.updateCommandButtons(
                mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.getSelectedDevicesIds(),
                mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.getSelectedDeviceState(),
                mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.isSelectedDeviceStateAllOpenOrClosed(),
                shouldHideDisabledButtons());
    }

    @Override
    public void onCommandControlInteraction(CommandButton button) {

        ArrayList<Integer> selectedDeviceIds = mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.getSelectedDevicesIds();

        // Make sure a reader is selected
        if (selectedDeviceIds.size() > 0) {

            // Button positions: 0 unlock, 1 buzz open, 2 lock
            switch (button.getControlPosition()) {
                // Unlock asks for confirmation with desired state 3, and the state travels in the
                // dialog's extras until the user answers.
                case 0:
                    showFragmentDialog(createCommandConfirmationDialog(
                            R.string.readers_dialog_confirmation_message_unlock, 3));
                    break;
                // Lock uses desired state 2, the value that sendOpenCloseCommand reports to
                // analytics as "AC Lock".
                case 2:
                    showFragmentDialog(createCommandConfirmationDialog(
                            R.string.readers_dialog_confirmation_message_lock, 2));
                    break;
                case 1:
                    // Uncheck all devices and only buzz open the first selected device.
                    mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.uncheckAllDevices();
                    // The id list was read before the checks were cleared, and doBuzzOpenRequest
                    // sends for its first entry only, so selecting several readers buzzes just the
                    // first id in the list.
                    doBuzzOpenRequest(selectedDeviceIds);
                    break;
                default:
                    // Shouldn't get here.
            }

        } else {

            // With nothing selected, no command is sent and a generic dialog tells the user to
            // pick a reader.
            showGenericFragmentDialog(R.string.reader_you_must_select_one_reader);
        }
    }

    /**
     * Targets this fragment with the code from getDialogRequestCode and stores desiredState under
     * the DESIRED_STATE key, so the chosen state goes along with the dialog.
     */
    private AlarmDialogFragmentNew createCommandConfirmationDialog(int msg, int desiredState) {
        Bundle data = new Bundle();
        data.putInt("DESIRED_STATE", desiredState);
        return new AlarmDialogFragmentNew.Builder(this, getDialogRequestCode())
                .message(msg)
                .positiveButton(R.string.reader_dialog_confirmation_button_positive)
                .negativeButton(R.string.reader_dialog_confirmation_button_negative)
                .extraArgs(data)
                .build();
    }

    private void doBuzzOpenRequest(ArrayList<Integer> selectedDeviceIds) {
        // Checks again for an empty list, because get(0) below would throw on one.
        if (selectedDeviceIds.size() > 0) {
            BuzzOpenReaderRequest buzzOpenRequest = new BuzzOpenReaderRequest(getSelectedCustomerId(), selectedDeviceIds.get(0));
            buzzOpenRequest.setListener(new BuzzOpenRequestListener(buzzOpenRequest, getAlarmApplication(), selectedDeviceIds.get(0), "Feature"));
            // The listener is attached before queueing, so the response is handled by
            // BuzzOpenRequestListener for that single reader id.
            new RequestProcessor().queueRequest(buzzOpenRequest);

            showProgressIndicator(false);

            // Track access control buzz open button use.
            ADCAnalyticsUtilsActions.feature("Access Control", "Feature Screen", "Buzz Open");
            speak(getString(R.string.reader_buzz_open_command_sent_non_specific));
        }
    }

    @Override
    protected void sendOpenCloseCommand(int desiredState, ArrayList<Integer> selectedDeviceIds) {

        // Analytics treats desired state 2 as lock and any other state as unlock, and the event is
        // logged before the base class sends the command.
        ADCAnalyticsUtilsActions.feature("Access Control", "Feature Screen", desiredState == 2 ? "AC Lock" : "AC Unlock");

        super.sendOpenCloseCommand(desiredState, selectedDeviceIds);

        speakOpenClose(desiredState, getString(R.string.reader_unlock_command_sent), getString(R.string.reader_lock_command_sent));
    }

    @Override
    public boolean isUpdateRelevant(String requestName) {

        // Matching is by canonical class name, so only the reader list, lock/unlock and buzz-open
        // requests count as updates for this screen.
        return ReadersListRequest.class.getCanonicalName().equals(requestName)
                || OpenCloseReaderRequest.class.getCanonicalName().equals(requestName)
                || BuzzOpenReaderRequest.class.getCanonicalName().equals(requestName);
    }

    @Override
    public Set<Integer> getPollingIds() {
        // Returns the manager's reader polling ids directly, without the buzz-open ids that
        // AccessControlUtils.getPollingIds also merges in.
        return getAlarmApplication().getUberPollingManager().getPollingReaderIds();
    }

    @Override
    public int getTitleResource() {
        return R.string.menu_access_control;
    }

    @Override
    public boolean shouldHideDisabledButtons() {
        // Having no remote devices forces disabled buttons to be hidden, whatever the base class
        // would decide.
        return mHasNoRemoteDevices || super.shouldHideDisabledButtons();
    }

    @Override
    protected int getDialogRequestCode() {
        // Every confirmation dialog built by createCommandConfirmationDialog uses this code.
        return 1;
    }
}
