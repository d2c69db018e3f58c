/*
 * Runs the ADT arming screen on top of the generic arming presenter. It builds a partition list
 * from the cached security system list response and tracks which partition is selected. On each
 * update it pushes partition tabs, alarm behavior and security sensor lists to the view, then
 * calls the base updateUI for device details, checkboxes and buttons. mAlarmableBehavior exists
 * only between onStart and detachView, so alarm behavior and sensor lists are applied only in that
 * window. Selecting a partition rewrites mDeviceId, which the base class reads for commands and
 * dialog items. Leaving the screen hands mSelectedIndex to the dashboard through a mailbox
 * delegate.
 */
package com.lorvirio.alarmmobile.android.feature.security.presenter;

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.AdtAlarmableBehavior;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ActiveSensorStatusPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;
import com.lorvirio.alarmmobile.android.feature.security.util.AdtArmingViewUtils;
import com.lorvirio.alarmmobile.android.feature.security.view.AdtArmingView;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.response.GetSensorStatusItemListResponse;
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate;
import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;
import com.lorvirio.alarmmobile.util.CollectionUtilsKt;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public class AdtArmingPresenterImpl extends ArmingPresenterImpl<AdtArmingView> implements AdtArmingPresenter
{
    /**
     * Created in onStart and set to null in detachView; while it is null, updateUI skips alarm
     * behavior, sensor lists and the base update.
     */
    private AdtAlarmableBehavior mAlarmableBehavior;

    /**
     * mPartitionList and mSelectedIndex are rewritten together by refreshPartitionList;
     * onPartitionSelected also sets the index, but only for a position below the list size.
     */
    private ArrayList<DevicePresentable> mPartitionList;
    private int mSelectedIndex;

    /**
     * One-shot flag: the slide-in runs on the first layout callback that finds a view attached,
     * then never again for this presenter.
     */
    private boolean mShouldSlideInControlsSensorsLayout = true;

    public AdtArmingPresenterImpl(AlarmApplication application, int deviceId)
    {
        super(application, deviceId);

        // The cache may hold nothing yet (updateUI checks for null), and that response is passed
        // to refreshPartitionList as it is.
        GetSecuritySystemListResponse response = application.getCachedResponse(GetSecuritySystemListResponse.class);

        refreshPartitionList(deviceId, response);
    }

    @Override
    public void onStart()
    {
        if (!isPollingForDevice())
        {
            // A new security list request is sent only when this partition is not already being
            // polled.
            requestSecurityList();
        }

        // Bound to the current view and context, so it is recreated on each start; it is set
        // before super.onStart runs.
        mAlarmableBehavior = new AdtAlarmableBehavior<>(getView(), mAlarmApplication, getView().getViewContext(), hasReadPermission());

        super.onStart();
    }

    @Override
    public void detachView()
    {
        super.detachView();

        mAlarmableBehavior = null;
    }

    @Override
    protected void updateUI()
    {
        AdtArmingView view = getView();

        if (view == null)
        {
            // With no view, all partition and sensor work is skipped and only the base update
            // runs.
            super.updateUI();
            return;
        }

        GetSecuritySystemListResponse securitySystemListResponse = mAlarmApplication.getCachedResponse(GetSecuritySystemListResponse.class);
        GetSensorStatusItemListResponse sensorStatusItemListResponse = mAlarmApplication.getCachedResponse(GetSensorStatusItemListResponse.class);

        // Rebuilding on every update re-derives mSelectedIndex from mDeviceId, so the chosen
        // partition is looked up again in the fresh list.
        refreshPartitionList(mDeviceId, securitySystemListResponse);

        if (!CollectionUtilsKt.isNullOrEmpty(mPartitionList))
        {
            view.updatePartitionPresentables(mPartitionList, mSelectedIndex);
        }
        else
        {
            BaseLogger.e("list of security partitions is null or empty.");
        }

        // Partition tabs are updated above even when a response is missing; everything below needs
        // both responses.
        if (securitySystemListResponse == null || sensorStatusItemListResponse == null)
        {
            return;
        }

        if (mAlarmableBehavior == null)
        {
            return;
        }

        mAlarmableBehavior.performBehavior(securitySystemListResponse, mSelectedIndex);

        // Only sensors passing isSecuritySensor are kept, copied into an ArrayList for the utility
        // calls below.
        ArrayList<SensorStatusItem> allSensorsList = new ArrayList<>(CollectionsKt.filter(sensorStatusItemListResponse.getSensors(), SensorStatusItem::isSecuritySensor));

        if (AdtArmingViewUtils.shouldShowSensorsListView(allSensorsList))
        {
            ActiveSensorStatusPresentable presentable = refreshActiveSensors(allSensorsList);

            if (presentable != null)
            {
                view.showActiveSensorsText(presentable);
            }
            else
            {
                view.hideActiveSensorsText();
            }

            view.showAllSensorsList(AdtArmingViewUtils.getSensorStatusPresentables(allSensorsList, mAlarmApplication.getUberPollingManager()));
        }
        else
        {
            view.hideActiveSensorsText();
            view.hideActiveSensorsList();
        }

        // Turns off the refresh indicator that doRefreshCalled turned on, once cached data has
        // been applied.
        getView().setIsRefreshing(false);

        if (getDialogItem() != null)
        {
            getView().showForceBypassOptionalText(getDialogItem().hideForceBypass());
        }

        super.updateUI();
    }

    /**
     * Returns null when no sensor is open, which updateUI turns into hiding the active sensors
     * text.
     */
    private ActiveSensorStatusPresentable refreshActiveSensors(ArrayList<SensorStatusItem> allSensorsList)
    {
        ArrayList<SensorStatusItem> openSensorsList = AdtArmingViewUtils.getOpenSensors(allSensorsList);
        ActiveSensorStatusPresentable presentable = null;

        if (!openSensorsList.isEmpty())
        {
            presentable = new ActiveSensorStatusPresentable(openSensorsList, getView().getViewContext());
        }

        return presentable;
    }

    @Override
    public void doRefreshCalled()
    {
        requestSecurityList();

        // The indicator stays on until a later updateUI with both responses cached and an alarm
        // behavior set.
        getView().setIsRefreshing(true);
    }

    @Override
    public void onGlobalLayoutCalled()
    {
        if (mShouldSlideInControlsSensorsLayout && isViewAttached())
        {
            mShouldSlideInControlsSensorsLayout = false;
            getView().slideUpControlsSensorsLayoutFromBottom();
        }
    }

    @Override
    protected boolean shouldHideDisabledButtons()
    {
        // True only when a dialog item exists and its device status is non-zero; with no dialog
        // item, disabled buttons stay visible.
        return getDialogItem() != null && getDialogItem().getDeviceStatus().intValue() != 0;
    }

    @Override
    protected int getDesiredState()
    {
        // Special case: a disarm is being polled while the system is in alarm
        if (isPollingForDevice())
        {
            // Applies only when the poll manager's desired state for this partition is DISARM and
            // the application reports an alarm; every other case uses the base value.
            if (mAlarmApplication.getUberPollingManager().getDesiredPartitionState(mDeviceId).getValue() == ArmingStateEnum.DISARM.getValue() && mAlarmApplication.isInAlarm())
            {
                return 832;
            }
        }

        return super.getDesiredState();
    }

    @Override
    public void onCommandButtonPress(int commandId)
    {
        super.onCommandButtonPress(commandId);

        // Runs even when the base method returned early for a missing client or dialog item, so
        // the screen always tries to go back after a press.
        returnToDashboardWithMailboxDelegate();
    }

    @Override
    public void onPartitionSelected(int position)
    {
        if(position < mPartitionList.size())
        {
            mSelectedIndex = position;
            // Changing mDeviceId retargets the base class's dialog item, commands and polling
            // checks to the chosen partition.
            mDeviceId = mPartitionList.get(mSelectedIndex).getId();
            updateUI();
        }
    }

    @Override
    public void backButtonOrArrowPressed()
    {
        returnToDashboardWithMailboxDelegate();
    }

    private void returnToDashboardWithMailboxDelegate()
    {
        if (!isViewAttached())
        {
            // With no view there is nothing to navigate from.
            return;
        }

        // The selected index travels with the delegate, so the dashboard receives the partition
        // last shown here.
        PresenterMailboxDelegate presenterMailboxDelegate =
                super.createMailboxDelegate("ADT_ARMING_DETAILS_TO_ADT_DASHBOARD", mSelectedIndex);

        getView().returnToDashboard(presenterMailboxDelegate);
    }

    private void refreshPartitionList(int deviceId, GetSecuritySystemListResponse response)
    {
        mPartitionList = AdtArmingViewUtils.refreshPartitionList(
                mAlarmApplication.getSelectedCustomerId(),
                mAlarmApplication.getContext(),
                mAlarmApplication.getUberPollingManager(),
                hasReadPermission(),
                hasWritePermission(),
                response,
                null,
                false);
        mSelectedIndex = AdtArmingViewUtils.getSelectedPartitionPosition(mPartitionList, deviceId);
    }

    private void requestSecurityList()
    {
        // Only sends the request; updateUI reads results from the cached response.
        getClient().sendGetSecurityListRequest(mAlarmApplication.getSelectedCustomerId());
    }
}
