/*
 * Garage doors screen built on OpenCloseDeviceFragmentV2, which gets from it the garage list and
 * command requests, the command listener, presentables built from the cached
 * GetGarageDoorsListResponse, and the button adapter. A button press with at least one door
 * selected opens a confirmation dialog whose extras carry DESIRED_STATE 3 to open or 2 to close.
 * sendOpenCloseCommand logs analytics, defers to the base send, then passes both spoken
 * confirmations to speakOpenClose. Write permission always comes from
 * GarageDoorsWritePermissionChecker.
 */
package com.lorvirio.alarmmobile.android.feature.garage.ui.fragment;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GaragePresentable;
import com.lorvirio.alarmmobile.android.feature.garage.adapters.GarageButtonsAdapter;
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.listener.OpenCloseGarageDoorsRequestListener;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.GarageDoorsListRequest;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.OpenCloseGarageDoorsRequest;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.GarageDoorShortcutDetails;
import com.lorvirio.alarmmobile.android.feature.openclose.ui.fragment.OpenCloseDeviceFragmentV2;
import com.lorvirio.alarmmobile.android.fragment.dialog.GenericDialogInfo;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.DialogFactory;
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.Set;

public class GarageDoorsFragmentV2 extends
        OpenCloseDeviceFragmentV2<GaragePresentable, GarageButtonsAdapter, GarageDoorShortcutDetails> {

    /**
     * Stores the caller's bundle as the fragment arguments unchanged.
     */
    public static GarageDoorsFragmentV2 newInstance(final Bundle args) {
        GarageDoorsFragmentV2 garageDoorsFragment = new GarageDoorsFragmentV2();
        garageDoorsFragment.setArguments(args);
        return garageDoorsFragment;
    }

    @Override
    protected GarageButtonsAdapter getButtonAdapter() {
        // Binds the buttons to the connected layout's commandButtons view, passing this fragment
        // and the same permission check as hasWritePermission.
        return new GarageButtonsAdapter(getContext(),
                mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.commandButtons,
                this, hasSufficientPermissions(new GarageDoorsWritePermissionChecker()));
    }

    @Override
    protected boolean hasWritePermission() {
        return hasSufficientPermissions(new GarageDoorsWritePermissionChecker());
    }

    @Override
    protected int getNoDeviceString() {
        return R.string.no_garage_doors_found_message;
    }

    @Override
    protected BaseTokenRequest getOpenCloseDeviceListRequest(int customerId) {
        return new GarageDoorsListRequest(customerId);
    }

    @Override
    protected BaseTokenRequest getSendOpenCloseDevicesRequest(int customerId, ArrayList<Integer> devices, int commandState) {
        // The final request flag is always true from this screen.
        return new OpenCloseGarageDoorsRequest(customerId, devices, commandState, true);
    }

    @Override
    protected BaseModelRequestListener getSendOpenCloseDevicesRequestListener(BaseTokenRequest request, ArrayList<Integer> devices, int commandState) {
        // The listener is labelled "Feature Screen", whereas GarageClientImpl labels its listener
        // "Dashboard".
        return new OpenCloseGarageDoorsRequestListener(request, getAlarmApplication(), devices, commandState, "Feature Screen");
    }

    @Override
    protected <T extends BaseResponse> boolean instanceOfResponseType(T garageResponse) {
        // Only a GetGarageDoorsListResponse counts as this screen's response type.
        return garageResponse instanceof GetGarageDoorsListResponse;
    }

    @Override
    protected ArrayList<GaragePresentable> getCachedDevicePresentables() {
        // Returns null when nothing is cached. Otherwise it builds presentables for every cached
        // door and runs checkForNoRemoteDevices on the list before returning it.
        GetGarageDoorsListResponse response = getCachedResponse(GetGarageDoorsListResponse.class);

        if (response != null) {
            final ArrayList<GaragePresentable> presentables =
                    PresentableFactoryUtils.getGaragePresentableListCreator(getAlarmApplication(), hasWritePermission())
                            .createPresentableList(response.getGarageDoorsList());
            checkForNoRemoteDevices(presentables);
            return presentables;
        }
        return null;
    }

    // Button 0 asks to open (state 3), button 1 asks to close (state 2)
    @Override
    public void onCommandControlInteraction(CommandButton commandButton) {

        Bundle extras = new Bundle();

        // With no door selected, a prompt is shown and no confirmation dialog opens.
        if (mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.getSelectedDevicesIds().size() > 0) {
            switch (commandButton.getControlPosition()) {
                case 0:
                    // The desired state travels in the dialog extras, and getDialogRequestCode
                    // tags the result. Example: pressing button 0 with doors 4 and 6 selected
                    // shows the open confirmation carrying DESIRED_STATE 3.
                    extras.putInt("DESIRED_STATE", 3);
                    showFragmentDialog(DialogFactory.buildCommandConfirmationDialog(
                            new GenericDialogInfo(this, getDialogRequestCode()),
                            getString(R.string.garage_doors_dialog_confirmation_message_open),
                            extras,
                            R.string.garage_doors_dialog_confirmation_button_positive,
                            R.string.garage_doors_dialog_confirmation_button_negative));
                    break;
                case 1:
                    extras.putInt("DESIRED_STATE", 2);
                    showFragmentDialog(DialogFactory.buildCommandConfirmationDialog(
                            new GenericDialogInfo(this, getDialogRequestCode()),
                            getString(R.string.garage_doors_dialog_confirmation_message_close),
                            extras,
                            R.string.garage_doors_dialog_confirmation_button_positive,
                            R.string.garage_doors_dialog_confirmation_button_negative));
                    break;
                // Other button positions are ignored without any message.
                default:
                    break;
            }
        } else {
            showGenericFragmentDialog(R.string.garage_doors_you_must_select_one_garage_door);
        }
    }

    @Override
    protected void sendOpenCloseCommand(int commandState, ArrayList<Integer> deviceIds) {
        // Any state other than 3 is logged as "Close". The order is analytics first, then the base
        // send, then speech.
        ADCAnalyticsUtilsActions.feature("Garage Doors", "Feature Screen", commandState == 3 ? "Open" : "Close");
        super.sendOpenCloseCommand(commandState, deviceIds);
        speakOpenClose(commandState, getString(R.string.garage_doors_open_command_sent), getString(R.string.garage_doors_close_command_sent));
    }

    @Override
    public boolean isUpdateRelevant(final String webRequestTokenClassCanonicalName) {
        // Calls equals on the constant names, so a null argument returns false instead of
        // throwing.
        return GarageDoorsListRequest.class.getCanonicalName().equals(webRequestTokenClassCanonicalName) ||
                OpenCloseGarageDoorsRequest.class.getCanonicalName().equals(webRequestTokenClassCanonicalName);
    }

    @Override
    public Set<Integer> getPollingIds() {
        // Garage polling ids come from the application's uber polling manager.
        return getAlarmApplication().getUberPollingManager().getPollingGarageDoorIds();
    }

    @Override
    public int getTitleResource() {
        return R.string.menu_garage;
    }

    @Override
    protected boolean shouldHideDisabledButtons() {
        // Disabled buttons are hidden if mHasNoRemoteDevices is set or if the base class already
        // asks for it.
        return mHasNoRemoteDevices || super.shouldHideDisabledButtons();
    }

    @Override
    protected int getDialogRequestCode() {
        // Fixed request code passed in the confirmation dialogs' GenericDialogInfo.
        return 8348;
    }

    @Override
    protected boolean shouldShowMalfunctionIssueBanner() {
        // This screen always asks for the malfunction banner.
        return true;
    }
}
