/*
 * A partition tile that hands its settings to its parent as an AdtPartitionPresentableModel and
 * then overrides description and status. The default description picks one of two format strings,
 * both filled with the adt string, depending on whether the desired state is one of four arming
 * states. getDeviceStatus reports the desired state only while isDevicePolling is true and
 * otherwise returns a fixed code.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import android.content.Context;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingStateItemResourcesCollection;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem;
import com.lorvirio.alarmmobile.api.UberPollingManager;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;

public class AlarmPartitionPresentable extends AdtPartitionPresentable {

    public AlarmPartitionPresentable(int customerId,
                                     boolean hasWritePermissions,
                                     UberPollingManager uberPollingManager,
                                     ArmingStateItem armingStateItem,
                                     ArmingStateItemResourcesCollection armingStateItemResourcesCollection,
                                     int rank,
                                     Context context,
                                     int adtIconPrimaryColorId,
                                     boolean isEditable) {
        super(new AdtPartitionPresentableModel(customerId, hasWritePermissions,
                uberPollingManager, armingStateItem, null,
                armingStateItemResourcesCollection, rank,
                adtIconPrimaryColorId, isEditable), context);
        mCustomerId = customerId;
    }

    @Override
    protected String setDefaultDescription(Context context) {
        // The desired state is compared by int value against four ArmingStateEnum values. For
        // example, a desired state equal to ARM_STAY uses default_partition_description, while any
        // state outside the four uses alarm_partition_description.
        if (getDesiredState().intValue() == ArmingStateEnum.DISARM.getValue()
                || getDesiredState().intValue() == ArmingStateEnum.ARM_AWAY.getValue()
                || getDesiredState().intValue() == ArmingStateEnum.ARM_STAY.getValue()
                || getDesiredState().intValue() == ArmingStateEnum.ARM_NIGHT.getValue()) {
            return String.format(context.getResources().getString(R.string.default_partition_description), context.getResources().getString(R.string.adt));
        } else {
            return String.format(context.getResources().getString(R.string.alarm_partition_description), context.getResources().getString(R.string.adt));
        }
    }

    @Override
    public Integer getDeviceStatus() {
        // The desired state is reported only while polling; once polling stops, the tile falls
        // back to the constant below.
        if (isDevicePolling()) {
            return getDesiredState();
        }
        return 7237;
    }
}
