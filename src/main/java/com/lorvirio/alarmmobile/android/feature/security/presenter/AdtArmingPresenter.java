package com.lorvirio.alarmmobile.android.feature.security.presenter;

import com.lorvirio.alarmmobile.android.feature.security.view.AdtArmingView;

/**
 * Drives the security screen: the partition pager, the arming buttons and options of the selected
 * partition, its alarms and its sensors.
 */
public interface AdtArmingPresenter extends ArmingPresenter<AdtArmingView> {

    /**
     * The pager moved to the partition at [position].
     */
    void onPartitionSelected(int position);

    void backButtonOrArrowPressed();

    /**
     * The screen was laid out; the controls slide in the first time.
     */
    void onGlobalLayoutCalled();
}
