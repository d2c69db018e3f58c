package com.lorvirio.alarmmobile.android.feature.dashboard.presenter;

import android.content.Context;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmStatusPresentable;
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingUtils;
import com.lorvirio.alarmmobile.android.feature.security.view.AlarmableView;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.util.CollectionUtilsKt;

import java.util.ArrayList;

/**
 * Behavior for performing alarmable actions
 */
public class AdtAlarmableBehavior<P extends AlarmableView, T extends GetSecuritySystemListResponse> implements Behavior<T> {
    /**
     * Marks that no partition index has been supplied through performBehavior(item, index).
     */
    private final int UNSELECTED_ID = -1;

    private P mBehaviorProvider;
    private AlarmApplication mAlarmApplication;
    private Context mContext;
    private boolean mHasPermission;
    private int mSelectedPartitionIndex = UNSELECTED_ID;

    public AdtAlarmableBehavior(P behaviorProvider, AlarmApplication alarmApplication, Context context, boolean hasPermission) {
        this.mBehaviorProvider = behaviorProvider;
        this.mAlarmApplication = alarmApplication;
        this.mContext = context;
        this.mHasPermission = hasPermission;
    }

    /**
     * Stores the index before running, so later calls that pass only the item use it too.
     */
    public void performBehavior(T item, int currentIndex) {
        mSelectedPartitionIndex = currentIndex;
        performBehavior(item);
    }

    @Override
    public void performBehavior(T item) {
        if (mBehaviorProvider == null) {
            BaseLogger.e("Behavior provider was null for AdtAlarmableBehavior. Not setting any alarm state.");
            return;
        }

        // With no index ever set, the first partition is used; 0 is stored, so later calls keep it
        // until another index is given.
        if (mSelectedPartitionIndex == UNSELECTED_ID) {
            BaseLogger.e("Current index is unknown! Defaulting to 0");
            mSelectedPartitionIndex = 0;
        }

        // A null item returns after the index default but before any view or application state
        // changes.
        if (item == null) {
            return;
        }

        // If the selected partition is currently armed
        boolean selectedPartitionArmed = selectedPartitionIsArmed(mSelectedPartitionIndex, item.getArmingStateItems());
        // Stays false without permission, so setInAlarm(false) is written in that case.
        boolean isInAlarm = false;

        // If we have permission to view alarm info
        if (mHasPermission) {
            // Alarm presence is judged across all partitions, while the arming options below
            // depend only on the selected one.
            ArrayList<AlarmPresentable> alarms = ArmingUtils.getAlarmPresentables(item.getAllAlarmItemsForPartitions());

            isInAlarm = !CollectionUtilsKt.isNullOrEmpty(alarms);

            // Show the alarms status
            if (isInAlarm) {
                mBehaviorProvider.showAlarms(alarms, new AlarmStatusPresentable(alarms, mContext), selectedPartitionArmed, null);
            } else {
                mBehaviorProvider.clearAlarms(selectedPartitionArmed);
            }

            boolean selectedPartitionInAlarm = selectedPartitionIsInAlarm(mSelectedPartitionIndex, item.getArmingStateItems());

            // Show the arming options; only show when we aren't in alarm else the arming options are "used up" until the alarm has been cleared
            mBehaviorProvider.showArmingOptions(!selectedPartitionInAlarm);
        } else {
            // to prevent retaining instance states, call clearAlarm to revert views to default
            mBehaviorProvider.clearAlarms(selectedPartitionArmed);
        }

        // The application-wide alarm flag follows the alarms of all partitions, not just the
        // selected one.
        mAlarmApplication.setInAlarm(isInAlarm);

        // Refresh the Alarm branding in case we have no security device and the base layout didn't already do this.
        mBehaviorProvider.refreshBranding();
    }

    /**
     * Returns true if the selected partition is armed
     */
    private boolean selectedPartitionIsArmed(int currentIndex, ArrayList<ArmingStateItem> armingStateItems) {
        // An empty list or an out-of-range index counts as not armed instead of throwing.
        if (!checkValidListSizeAndIndex(currentIndex, armingStateItems)) {
            return false;
        }

        // A partition whose status is hidden is reported as not armed, whatever its state.
        if (armingStateItems.get(currentIndex).isStatusHidden()) {
            return false;
        }

        // Only away, stay and night count as armed; any other state falls through to false.
        switch (armingStateItems.get(currentIndex).getArmingState()) {
            case ARM_AWAY:
            case ARM_STAY:
            case ARM_NIGHT:
                return true;
        }

        return false;
    }

    /**
     * Returns true if the selected partition is in alarm/has alarm items
     */
    private boolean selectedPartitionIsInAlarm(int currentIndex, ArrayList<ArmingStateItem> armingStateItems) {
        // An invalid index or an empty list counts as not in alarm.
        if (!checkValidListSizeAndIndex(currentIndex, armingStateItems)) {
            return false;
        }

        return armingStateItems.get(currentIndex).getAlarmItems().size() > 0;
    }

    /**
     * Returns false if the index and/or list are invalid
     */
    private boolean checkValidListSizeAndIndex(int currentIndex, ArrayList<ArmingStateItem> armingStateItems) {
        // Check to see if we have a current index
        if (armingStateItems.isEmpty() || currentIndex < 0 || currentIndex >= armingStateItems.size()) {
            return false;
        }

        return true;
    }
}
