/*
 * Provides an abstract screen that lists open/close devices in a single/multi-select view above a
 * set of command buttons and sends open/close commands for the checked devices. onCreate restores
 * the checked device IDs. onCreateView inflates the binding, lays out the list for the current
 * orientation and shows an optional malfunction banner. onStart first draws any cached devices and
 * runs a pending launcher shortcut, then queues a device-list request unless polling is already
 * running. When a cacheable response of the subclass's type arrives, doHandleUpdate redraws from
 * the cache. Dialog confirmations and shortcuts both end in sendOpenCloseCommand. Subclasses
 * supply the requests, listener, button adapter, cached presentables, permission check and
 * strings.
 */
package com.lorvirio.alarmmobile.android.feature.openclose.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.adapter.ButtonsAdapter;
import com.lorvirio.alarmmobile.android.adapter.CheckBoxItemRecyclerViewAdapter;
import com.lorvirio.alarmmobile.android.businessobject.CommandButton;
import com.lorvirio.alarmmobile.android.databinding.OpenCloseDeviceFragmentV2Binding;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.OpenCloseDevicePresentable;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.OpenCloseDeviceShortcutDetails;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.database.ShortcutPreferencesAdapterImpl;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.Utils;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.model.shared.MultiStateItem;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.lorvirio.alarmmobile.util.CollectionUtilsKt;

import java.util.ArrayList;

/**
 * P is the device presentable shown in the list, B the adapter that drives the command buttons,
 * and D the launcher-shortcut details read from the fragment arguments.
 */
public abstract class OpenCloseDeviceFragmentV2<P extends OpenCloseDevicePresentable, B extends ButtonsAdapter, D extends OpenCloseDeviceShortcutDetails>
        extends AlarmFragment implements CommandControlActionListener<CommandButton>, CheckBoxItemRecyclerViewAdapter.BasicSingleMultiViewClickListener
{
    /**
     * Set in onCreateView and nulled in onDestroy; nearly every method reads views through it, so
     * they must run between those two calls.
     */
    protected OpenCloseDeviceFragmentV2Binding mOpenCloseDeviceFragmentV2Binding;
    /**
     * Becomes true only after checkForNoRemoteDevices sees a non-empty list in which no device
     * supports remote control; shouldEnableButtons reads it.
     */
    protected boolean mHasNoRemoteDevices = false;
    /**
     * Stays null until the first non-empty device list is drawn, at which point getButtonAdapter
     * creates it.
     */
    protected B mCommandButtonsWidgetAdapter;
    /**
     * Checked IDs saved across recreation. They are applied to the presentables only when the view
     * is filled from the cache in onStart.
     */
    protected ArrayList<Integer> mSelectedDevicesIds;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Starts as an empty list. If the saved bundle lacks the key, the field can become null,
        // which isNullOrEmpty in updateViewFromPresentables tolerates.
        mSelectedDevicesIds = new ArrayList<>();

        if (savedInstanceState != null)
        {
            mSelectedDevicesIds = (ArrayList<Integer>) savedInstanceState.getSerializable("SELECTED_DEVICES");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        mOpenCloseDeviceFragmentV2Binding = OpenCloseDeviceFragmentV2Binding.inflate(inflater, container, false);

        mOpenCloseDeviceFragmentV2Binding.noDeviceFoundText.setText(getNoDeviceString());

        // Runs right after inflation so the constraints hold before the view is first laid out.
        setBasicSingleMultiViewConstraints();

        // Cleared so that the next non-empty device list fetches a fresh button adapter for the
        // newly inflated view.
        mCommandButtonsWidgetAdapter = null;

        mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.disableTalkbackDescription();

        // The banner appears only when the device status is offline and the subclass opts in; the
        // base hook returns false, so by default the banner is hidden.
        if (Utils.isOfflineDeviceStatus() && shouldShowMalfunctionIssueBanner())
        {
            mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.issueBanner.getRoot().setVisibility(View.VISIBLE);
            mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.issueBanner.issueBannerText.setText(getString(R.string.issue_banner_device_in_malfunction));
            mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.issueBanner.issueBannerText.setContentDescription(getString(R.string.issue_banner_device_in_malfunction));
            mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.issueBanner.getRoot().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    showMalfunctionDeviceActionSheets();
                }
            });
        }
        else
        {
            mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.issueBanner.getRoot().setVisibility(View.GONE);
        }


        return mOpenCloseDeviceFragmentV2Binding.getRoot();
    }

    private void setBasicSingleMultiViewConstraints()
    {
        // Only a phone in a non-portrait orientation counts as landscape; tablets always take the
        // portrait branch whatever their orientation.
        boolean isLandscape = getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && !getContext().getResources().getBoolean(R.bool.isTablet);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.openCloseContraintLayout);

        // The bottom anchor is cleared first so that each branch below sets it fresh rather than
        // stacking on the inflated constraint.
        constraintSet.clear(R.id.basic_single_multi_view, ConstraintSet.BOTTOM);

        if (!isLandscape)
        {
            // In portrait the list stretches down to the top of the command buttons; in landscape
            // it wraps its content and has no bottom anchor.
            constraintSet.constrainHeight(R.id.basic_single_multi_view, ConstraintSet.MATCH_CONSTRAINT_SPREAD);
            constraintSet.connect(R.id.basic_single_multi_view, ConstraintSet.BOTTOM, R.id.command_buttons, ConstraintSet.TOP, 0);
        }
        else
        {
            constraintSet.constrainDefaultHeight(R.id.basic_single_multi_view, ConstraintSet.MATCH_CONSTRAINT_WRAP);
        }

        constraintSet.applyTo(mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.openCloseContraintLayout);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Cached devices are shown immediately, so the screen is filled before any network reply
        // arrives.
        ArrayList<P> cachedDevices = getCachedDevicePresentables();

        if (!CollectionUtilsKt.isNullOrEmpty(cachedDevices))
        {
            updateViewFromPresentables(cachedDevices, true);
            // Runs after the view update because the shortcut validates and reads the selection
            // from the freshly filled view.
            performShortcutAction();
        }

        // While polling is active, no extra list request is queued; the spinners are stopped here
        // instead of waiting for a response.
        if (!isPolling())
        {
            doRefresh();
        }
        else
        {
            mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.mainRefreshView.setRefreshing(false);
            hideLoadingBar();
        }
    }

    @Override
    public boolean hasTitle()
    {
        return true;
    }

    protected abstract int getNoDeviceString();

    @Override
    public boolean canRefresh()
    {
        return true;
    }

    @Override
    protected boolean usesLoadingBar()
    {
        return true;
    }

    @Override
    public void onDialogFinished(int targetRequestCode, int resultCode, Intent data)
    {
        if (targetRequestCode == getDialogRequestCode() &&
                resultCode == 1)
        {
            // Result code 1 is taken as confirmation. The desired state defaults to 2 when the
            // extra is missing.
            int newState = data.getBundleExtra("extra_args").getInt("DESIRED_STATE", 2);
            // The selection is read before uncheckAllDevices clears it; reversing these two lines
            // would send an empty ID list.
            ArrayList<Integer> selectedDeviceIds = mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.getSelectedDevicesIds();
            mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.uncheckAllDevices();
            sendOpenCloseCommand(newState, selectedDeviceIds);
        }
    }

    protected abstract int getDialogRequestCode();

    @Override
    public void doRefresh()
    {
        int customerId = getSelectedCustomerId();

        // A customer ID of -1 means no customer is selected, so no request is queued.
        if (customerId == -1)
        {
            return;
        }

        BaseTokenRequest deviceListReq = getOpenCloseDeviceListRequest(customerId);
        deviceListReq.setListener(new BaseModelRequestListener(deviceListReq, getAlarmApplication()));
        new RequestProcessor().queueRequest(deviceListReq);
    }

    protected abstract BaseTokenRequest getOpenCloseDeviceListRequest(int customerId);

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The selection is copied so the saved bundle and the field do not change when the view's
        // selection changes later.
        ArrayList<Integer> selectedIdsList = new ArrayList<>(mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.getSelectedDevicesIds());
        outState.putSerializable("SELECTED_DEVICES", selectedIdsList);
        mSelectedDevicesIds = selectedIdsList;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mOpenCloseDeviceFragmentV2Binding = null;
    }

    /**
     * Arguments are cleared after each attempt, valid or not. Because this runs on start and on
     * every cacheable update, clearing them makes a shortcut fire at most once.
     */
    protected void performShortcutAction()
    {
        if (getArguments() != null)
        {
            D shortcutDetails = getArguments().getParcelable("SHORTCUT_DETAILS");

            if (shortcutDetails != null)
            {
                if (validateShortcutAction(shortcutDetails))
                {
                    // Captures the view's current selection after validation passes, then unchecks
                    // everything before sending, the same order onDialogFinished uses.
                    ArrayList<Integer> selectedDeviceIds = mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.getSelectedDevicesIds();
                    mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.uncheckAllDevices();
                    sendOpenCloseCommand(shortcutDetails.getOpenCloseDeviceDesiredState(), selectedDeviceIds);
                }
            }

            getArguments().clear();
        }
    }

    /**
     * If write permission is missing or the view rejects the shortcut's device ID, the activity
     * removes the shortcut and shows a dialog, and no command is sent.
     */
    protected boolean validateShortcutAction(D openCloseDeviceShortcutDetail)
    {
        // Check for missing permissions and invalid IDs
        if (!hasWritePermission() || !mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.validateShortcutAction(openCloseDeviceShortcutDetail.getOpenCloseDeviceId()))
        {
            // Notify user about the problem
            getAlarmActivity().removeInvalidShortcutAndShowDialog(openCloseDeviceShortcutDetail, new ShortcutPreferencesAdapterImpl(getAlarmActivity()));
            return false;
        }

        return true;
    }

    protected abstract boolean hasWritePermission();

    /**
     * A null or empty list leaves the flag unchanged. For example, with two devices where only the
     * second supports remote control, the flag is set to true and then back to false, so the
     * buttons can be enabled.
     */
    protected void checkForNoRemoteDevices(ArrayList<P> deviceList)
    {
        if (CollectionUtilsKt.isNullOrEmpty(deviceList))
        {
            return;
        }
        mHasNoRemoteDevices = true;

        for (P presentable : deviceList)
        {
            if (presentable.supportsRemoteControl())
            {
                mHasNoRemoteDevices = false;
                break;
            }
        }

        // The adapter may not exist yet; once created, it picks up button state through
        // updateCommandButtons.
        if (mCommandButtonsWidgetAdapter != null)
        {
            mCommandButtonsWidgetAdapter.setWritePermission(shouldEnableButtons());
            updateCommandButtons();
        }
    }

    @Override
    public void doHandlePollingStarted(Bundle request)
    {
        // On polling start the view is redrawn from the cache without restoring saved checks.
        mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.updateView(getCachedDevicePresentables(), this);
        updateCommandButtons();
    }

    protected void updateCommandButtons()
    {
        // Enables or disables the buttons from the combined state of the checked devices; this
        // needs the adapter to be non-null.
        mCommandButtonsWidgetAdapter.enableDisableButtons(mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.getSelectedDeviceState(), shouldHideDisabledButtons());
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T response, Bundle requestArguments)
    {
        // Only responses of the subclass's type that are marked cacheable trigger a redraw; every
        // response stops the spinners below.
        if (instanceOfResponseType(response))
        {
            if (response.shouldCacheResponse())
            {
                // Saved checks are not reapplied here; they are restored only on the onStart path.
                updateViewFromPresentables(getCachedDevicePresentables(), false);
                performShortcutAction();
            }
        }

        mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.mainRefreshView.setRefreshing(false);
        hideLoadingBar();
    }

    protected abstract <T extends BaseResponse> boolean instanceOfResponseType(T response);

    private void updateViewFromPresentables(ArrayList<P> devices, boolean reselectDevices)
    {
        // A null or empty list shows the no-device text and hides the refreshable list.
        if (!CollectionUtilsKt.isNullOrEmpty(devices))
        {
            // Get button adapter
            if (mCommandButtonsWidgetAdapter == null)
            {
                mCommandButtonsWidgetAdapter = getButtonAdapter();
            }

            if (reselectDevices && !CollectionUtilsKt.isNullOrEmpty(mSelectedDevicesIds))
            {
                // Restore checked status of devices
                for (P device : devices)
                {
                    // Each device is checked exactly when its ID is among the saved IDs, so
                    // devices missing from that list are unchecked.
                    device.setChecked(mSelectedDevicesIds.contains(device.getId()));
                }
            }
            mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.updateView(devices, this);
            updateCommandButtons();
            mOpenCloseDeviceFragmentV2Binding.noDeviceFoundText.setVisibility(View.GONE);
            mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.mainRefreshView.setVisibility(View.VISIBLE);
        }
        else
        {
            mOpenCloseDeviceFragmentV2Binding.noDeviceFoundText.setVisibility(View.VISIBLE);
            mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.mainRefreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public SwipeRefreshLayout getRefreshableView()
    {
        return mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.mainRefreshView;
    }

    protected abstract B getButtonAdapter();

    protected abstract BaseTokenRequest getSendOpenCloseDevicesRequest(int customerId, ArrayList<Integer> deviceIds, int newState);

    protected abstract BaseModelRequestListener getSendOpenCloseDevicesRequestListener(BaseTokenRequest request, ArrayList<Integer> deviceIds, int newState);

    protected abstract ArrayList<P> getCachedDevicePresentables();

    protected void sendOpenCloseCommand(int buttonState, ArrayList<Integer> selectedIds)
    {
        // The customer ID is used as returned; unlike doRefresh, there is no -1 check here.
        BaseTokenRequest sendDeviceCommandRequest = getSendOpenCloseDevicesRequest(getSelectedCustomerId(), selectedIds, buttonState);
        sendDeviceCommandRequest.setListener(getSendOpenCloseDevicesRequestListener(sendDeviceCommandRequest, selectedIds, buttonState));

        new RequestProcessor().queueRequest(sendDeviceCommandRequest);
        // The progress indicator is shown once the request has been queued.
        showProgressIndicator(false);
    }


    /**
     * Subclasses override this to show the banner; the base returns false.
     */
    protected boolean shouldShowMalfunctionIssueBanner()
    {
        return false;
    }

    /**
     * Base implementation does nothing; the banner's click listener calls it only when the banner
     * is shown.
     */
    protected void showMalfunctionDeviceActionSheets()
    {
    }

    @Override
    public void onDeviceChecked()
    {
        updateCommandButtons();
    }

    @Override
    public void onMalfunctionDeviceSelected(final MultiStateItem device)
    {
    }

    /**
     * Buttons are enabled only with write permission and when the last checked non-empty list had
     * at least one remote-capable device.
     */
    protected boolean shouldEnableButtons()
    {
        return hasWritePermission() && !mHasNoRemoteDevices;
    }

    protected boolean shouldHideDisabledButtons()
    {
        // The hide-versus-disable choice comes from the list view's own setting.
        return mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.shouldHideDisabledButtons();
    }
}
