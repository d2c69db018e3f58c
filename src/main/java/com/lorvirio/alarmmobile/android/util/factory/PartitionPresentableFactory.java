/*
 * Builds PartitionPresentables from ArmingStateItem objects and remembers the partition count it
 * was made for. PresentableFactoryUtils calls isStale with the requested count to decide whether
 * to reuse this instance or build a new one.
 */
package com.lorvirio.alarmmobile.android.util.factory;

import com.lorvirio.alarmmobile.android.businessobject.BasePresentableFactory;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.PartitionPresentable;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem;
import com.lorvirio.alarmmobile.api.AlarmApplication;

/**
 * A factory for generating PartitionPresentables
 */
public class PartitionPresentableFactory
        extends BasePresentableFactory<ArmingStateItem, PartitionPresentable> {

    /**
     * Fixed at construction, so every presentable from one factory receives the same count.
     */
    private int mNumPartitions;

    public PartitionPresentableFactory(AlarmApplication alarmApplication,
            PresentableParams presentableParams, int numPartitions) {
        super(alarmApplication, presentableParams);
        mNumPartitions = numPartitions;
    }

    @Override
    public PartitionPresentable newPresentable(ArmingStateItem bo,
            PresentableParams presentableParams) {
        // Unlike the other factories, this one unpacks permission, greeting and resources from the
        // params argument instead of passing the params object along.
        return new PartitionPresentable(mAlarmApplication.getSelectedCustomerId(),
                presentableParams.hasWritePermission(),
                mAlarmApplication.getUberPollingManager(),
                bo,
                presentableParams.getGreeting(),
                presentableParams.getResources(),
                mNumPartitions, mAlarmApplication.getContext());
    }

    /**
     * Example: a factory built with 2 returns true for 3 and false for 2.
     */
    public boolean isStale(int numPartitions) {
        return mNumPartitions != numPartitions;
    }
}
